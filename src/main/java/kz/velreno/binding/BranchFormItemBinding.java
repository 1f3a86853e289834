/*
 * Binds one working-day row (a check box, a day title and two time texts) to a WorkingDayViewModel
 * item and a BranchFormPresenter. Setters and observable callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits and refreshes just the
 * views whose mask matches. Each time the item changes, its enabled, from and to observables are
 * registered again in slots 1, 2 and 4, so later edits reach onFieldChange. Clicks come back
 * through onItemClicked by index, and the check box also writes its state back into enabled.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.threeten.bp.LocalTime;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.dialog.WorkingDayViewModel;
import kz.velreno.ui.module.management.branchform.BranchFormPresenter;

public class BranchFormItemBinding extends BranchFormFooterBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CheckBox checkBox;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView dateFromText;
    @NonNull
    private final TextView dateToText;
    @Nullable
    private final View.OnClickListener dateFromClick;
    @Nullable
    private final View.OnClickListener dateToClick;
    @Nullable
    private final View.OnClickListener checkClick;
    @Nullable
    private final View.OnClickListener titleClick;
    // writes the check box state back into the item
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxIsChecked = BranchFormItemBinding.this.checkBox.isChecked();
            WorkingDayViewModel viewModel = BranchFormItemBinding.this.mItem;
            // A null item or a null enabled field drops the change, so toggling the box before
            // setItem updates no model.
            if ((viewModel != null ? 1 : 0) != 0) {
                ObservableBoolean checked = viewModel.enabled;
                if ((checked == null ? 0 : 1) != 0) {
                    checked.set(checkBoxIsChecked);
                }
            }
        }
    };
    /**
     * Bit flags of pending work: 1 item, 2 enabled, 4 from, 8 presenter, 16 to, 32 and 64 for item
     * fields 70 and 124, and 128 full refresh. It starts at -1, but the constructor's
     * invalidateAll replaces it with 128.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = null;
    }

    public BranchFormItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped out of the inflated root, and with no includes and no ID-only
        // views the array holds just the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BranchFormItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed to super is the number of observable slots, matching slots 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // Array positions 0 to 4 are the root layout, check box, title, start time and end time,
        // and each tag is cleared once the view is taken.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.dateFromText = (TextView) bindings[3];
        this.dateFromText.setTag(null);
        this.dateToText = (TextView) bindings[4];
        this.dateToText.setTag(null);
        setRootTag(root);
        // Each listener's index is one case in onItemClicked: 1 check box, 2 title, 3 start time,
        // 4 end time.
        this.dateFromClick = new IndexedClickListener(this, 3);
        this.dateToClick = new IndexedClickListener(this, 4);
        this.checkClick = new IndexedClickListener(this, 1);
        this.titleClick = new IndexedClickListener(this, 2);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }


    /**
     * Slot 0 callback. Field id 0 is data binding's whole-object change and sets bit 1, which
     * every view mask includes. Ids 70 and 124 set bits 32 and 64, which only the title colour and
     * time colour masks read. Any other id returns false, so no rebind is requested.
     */
    private boolean onChangeItem(@Nullable WorkingDayViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        } else {
            if (fieldId == 70) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 32L;
                }
                return true;
            } else {
                if (fieldId == 124) {
                    synchronized (this) {
                        this.mDirtyFlags = mDirtyFlags | 64L;
                    }
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * The observables in slots 1, 2 and 4 and the presenter in slot 3 are handled the same way:
     * only field id 0 sets a bit.
     */
    private boolean onChangeChecked(@Nullable ObservableBoolean checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateFrom(@Nullable ObservableField<LocalTime> dateFrom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateTo(@Nullable ObservableField<LocalTime> dateTo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 is outside every mask in executeBindings, because the presenter is read only when a
     * time text is clicked.
     */
    private boolean onChangePresenter(@Nullable BranchFormPresenter presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 68 and 134 are the ones setItem and setPresenter announce. Any other id
        // returns false so the caller can tell nothing was applied.
        if (68 == variableId) {
            setItem((WorkingDayViewModel) variable);
        } else if (134 == variableId) {
            setPresenter((BranchFormPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable WorkingDayViewModel item) {
        // Registering in slot 0 before storing moves the listener from the old item to the new
        // one, so edits on the old item no longer mark this row dirty.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setPresenter(@Nullable BranchFormPresenter presenter) {
        // Slot 3 tracks the presenter, and a new presenter takes effect on the next click without
        // touching any view.
        updateRegistration(3, presenter);
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags = mDirtyFlags | 8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean checkedGet;
        int dateColorRes;
        int titleColorRes = 0;
        LocalTime dateFromGet;
        LocalTime dateToGet;
        String title;
        // Taking and clearing the flags under the lock means a change arriving mid-binding sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WorkingDayViewModel item = this.mItem;
        // 247 is every bit but 8, so a presenter-only change skips all reads.
        if ((247 & dirtyFlags) != 0) {
            // 131 is 128|2|1: full refresh, enabled changed or item replaced. Registering slot 1
            // again here moves observation to the new item's enabled field, or drops it when the
            // item is null.
            if ((131 & dirtyFlags) != 0) {
                ObservableBoolean checked = item != null ? item.enabled : null;
                updateRegistration(1, checked);
                checkedGet = checked != null ? checked.get() : false;
            } else {
                checkedGet = false;
            }
            if ((133 & dirtyFlags) != 0) {
                ObservableField<LocalTime> dateFrom = item != null ? item.from : null;
                updateRegistration(2, dateFrom);
                dateFromGet = dateFrom != null ? dateFrom.get() : null;
            } else {
                dateFromGet = null;
            }
            // 193 is 128|64|1, and below 161 is 128|32|1, 145 is 128|16|1 and 129 is 128|1. So
            // each value is read again only for its own trigger, a whole-item change or a full
            // refresh.
            if ((193 & dirtyFlags) != 0 && item != null) {
                dateColorRes = item.getAccentColorRes();
            } else {
                dateColorRes = 0;
            }
            if ((161 & dirtyFlags) != 0 && item != null) {
                titleColorRes = item.getTextColorRes();
            }
            if ((145 & dirtyFlags) != 0) {
                ObservableField<LocalTime> dateTo = item != null ? item.to : null;
                updateRegistration(4, dateTo);
                dateToGet = dateTo != null ? dateTo.get() : null;
            } else {
                dateToGet = null;
            }
            title = (129 & dirtyFlags) != 0 && item != null ? item.dayName : null;
        } else {
            // These defaults are never applied: every write below is gated by a mask that is a
            // subset of 247, which this branch already failed.
            title = null;
            dateFromGet = null;
            dateToGet = null;
            checkedGet = false;
            titleColorRes = 0;
            dateColorRes = 0;
        }
        // Example: if only enabled changed (flags 2), only this check box update runs and the text
        // and colour blocks below are skipped.
        if ((dirtyFlags & 131) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedGet);
        }
        // Listeners are attached only on a full refresh, not on every data change, because they do
        // not depend on the item.
        if ((128 & dirtyFlags) != 0) {
            this.checkBox.setOnClickListener(this.checkClick);
            // No plain checked-change listener is passed, only the inverse listener that pushes
            // the box state into enabled.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
            this.titleText.setOnClickListener(this.titleClick);
            this.dateFromText.setOnClickListener(this.dateFromClick);
            this.dateToText.setOnClickListener(this.dateToClick);
        }
        if ((129 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((161 & dirtyFlags) != 0) {
            TextViewBindings.setTextColorRes(this.titleText, titleColorRes);
        }
        if ((133 & dirtyFlags) != 0) {
            TemporalTextBindings.setTimeText(this.dateFromText, dateFromGet);
        }
        // Both time texts share the accent colour, so one change to field 124 recolours both.
        if ((193 & dirtyFlags) != 0) {
            TextViewBindings.setTextColorRes(this.dateFromText, dateColorRes);
            TextViewBindings.setTextColorRes(this.dateToText, dateColorRes);
        }
        if ((dirtyFlags & 145) != 0) {
            TemporalTextBindings.setTimeText(this.dateToText, dateToGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int index, @NonNull View view) {
        BranchFormPresenter presenter;
        WorkingDayViewModel viewModel;
        switch (index) {
            case 1:
                viewModel = this.mItem;
                if ((viewModel != null ? 1 : 0) != 0) {
                    // Case 1 passes the box's current state to setEnabled, in addition to the
                    // inverse listener, which also writes enabled.
                    viewModel.setEnabled(this.checkBox.isChecked());
                    return;
                }
                return;
            case 2:
                viewModel = this.mItem;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.toggleEnabled();
                    return;
                }
                return;
            case 3:
                presenter = this.mPresenter;
                WorkingDayViewModel workingDayViewModel = this.mItem;
                if ((presenter != null ? 1 : 0) != 0) {
                    // Only the presenter is null-checked, so the item is passed even when null.
                    // The start time passes 1 and the end time passes 2.
                    presenter.pickDate(workingDayViewModel, 1);
                    return;
                }
                return;
            case 4:
                presenter = this.mPresenter;
                WorkingDayViewModel workingDayViewModel2 = this.mItem;
                if ((presenter != null ? 1 : 0) != 0) {
                    presenter.pickDate(workingDayViewModel2, 2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((WorkingDayViewModel) observable, fieldId);
            case 1:
                return onChangeChecked((ObservableBoolean) observable, fieldId);
            case 2:
                return onChangeDateFrom((ObservableField) observable, fieldId);
            case 3:
                return onChangePresenter((BranchFormPresenter) observable, fieldId);
            case 4:
                return onChangeDateTo((ObservableField) observable, fieldId);
            default:
                return false;
        }
    }
}

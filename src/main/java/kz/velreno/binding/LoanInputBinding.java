/*
 * Binds a loan prolongation form to a ProlongViewModel. An input field is kept in sync with the
 * model's debtField in both directions, four text views show model strings, titleView's visibility
 * follows hasErrorText, and two buttons call goBack and submit. Five observed slots each set bits
 * in dirtyFlags through onFieldChange: 0 debtField, 1 commissionText, 2 the model, 3 durationText
 * and 4 errorText. executeBindings then refreshes only the views whose masks those bits hit.
 * Listeners and focus setup are applied only when invalidateAll's bit 0x80 is set.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.loans.ProlongViewModel;

public class LoanInputBinding extends DialogProlongLoanBinding implements IndexedClickListener.ClickHandler {
    private final Button clearButton;

    private final kz.velreno.ui.widget.buttons.Button submitButton;

    private final View.OnClickListener firstClickListener;

    private InverseBindingListener textWatcher;

    private final TextView captionView;

    private final TextView titleView;

    private final TextView hintView;

    private final EditText inputField;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final TextView errorView;

    private final LinearLayout rootLayout;

    private final View.OnClickListener secondClickListener;

    /**
     * Bits are 0x01 debtField, 0x02 commissionText field, 0x04 model replaced or changed as a
     * whole, 0x08 durationText, 0x10 errorText, 0x20 model property 51, 0x40 model property 37 and
     * 0x80 full rebind.
     */
    private long dirtyFlags;

    public LoanInputBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private LoanInputBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Five observable slots, ids 0 to 4, match the cases in onFieldChange. mapBindings above
        // fills bindings[0] to bindings[7] with the eight views.
        super(bindingComponent, view, 5);
        // Writes the entered text back into the view model.
        textWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // inputField is read when the listener fires, so it sees the view assigned further
                // down even though the listener is built first.
                String value = EditTextBindings.getTextAndSelectEnd(inputField);
                ProlongViewModel receiver = viewModel;
                if (receiver != null) {
                    ObservableField<String> receiverDebtField = receiver.debtField;
                    if (receiverDebtField != null) {
                        receiverDebtField.set(value);
                    }
                }
            }
        };
        // Replaced by invalidateAll() below, which leaves only the full-rebind bit 0x80 set.
        this.dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        inputField = (EditText) bindings[1];
        inputField.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        hintView = (TextView) bindings[3];
        hintView.setTag(null);
        errorView = (TextView) bindings[4];
        errorView.setTag(null);
        captionView = (TextView) bindings[5];
        captionView.setTag(null);
        clearButton = (Button) bindings[6];
        clearButton.setTag(null);
        submitButton = (kz.velreno.ui.widget.buttons.Button) bindings[7];
        submitButton.setTag(null);
        setRootTag(view);
        // Ids 1 and 2 are the ones onItemClicked dispatches on: 1 for clearButton and 2 for
        // submitButton.
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Property 51 reaches only the hasErrorText branch (mask 0xA4) and property 37 only the
     * getCommissionText branch (mask 0xC4). Those notifications therefore skip re-reading the
     * observable fields.
     */
    private boolean onChangeViewModel(ProlongViewModel view, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        if (id == 51) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (id == 37) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 0 (debtField). Its bit 0x01 reaches only the 0x85 branch that sets inputField's
     * text.
     */
    private boolean onChangeInputText(ObservableField<String> observableField, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 1 (commissionText field). Bit 0x02 reaches only the 0x86 branch for hintView.
     */
    private boolean onChangeTitle(ObservableField<String> observableField, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 4 (errorText). Bit 0x10 reaches only the 0x94 branch for titleView's text.
     */
    private boolean onChangeHint(ObservableField<String> observableField, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 3 (durationText). Bit 0x08 reaches only the 0x8C branch for captionView.
     */
    private boolean onChangeError(ObservableField<String> observableField, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int id, Object vm) {
        if (134 == id) {
            setViewModel((ProlongViewModel) vm);
            return true;
        }
        return false;
    }

    /**
     * Registering the model as slot 2 routes its property changes to onChangeViewModel. Bit 0x04
     * lies in every refresh mask, so a new model re-reads all values, but listeners are not
     * reattached because 0x80 stays clear.
     */
    public void setViewModel(ProlongViewModel vm) {
        updateRegistration(2, vm);
        this.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localVarDirty;
        synchronized (this) {
            localVarDirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        ProlongViewModel model = viewModel;
        String durationText = null;
        String errorText = null;
        String commissionText = null;
        // These defaults are what a null model produces: null texts and errorField false.
        boolean errorField = false;
        String commissionTextText = null;
        String debtText = null;
        if ((0xFF & localVarDirty) != 0) {
            // Each branch reads only when its mask hits. For example, 0xC4 is 0x80 | 0x40 | 0x04,
            // so getCommissionText() runs on a full rebind, a model change or property 37, and not
            // when only an observable field changes.
            if ((localVarDirty & 0xC4) != 0) {
                if (model != null) {
                    commissionText = model.getCommissionText();
                }
            }
            if ((localVarDirty & 0xA4) != 0) {
                if (model != null) {
                    errorField = model.hasErrorText();
                }
            }
            if ((localVarDirty & 0x85) != 0) {
                ObservableField<String> observableField = null;
                if (model != null) {
                    observableField = model.debtField;
                }
                // Points slot 0 at the current model's debtField, so a field brought in by a new
                // model is the one watched. Slots 1, 3 and 4 are handled the same way below.
                updateRegistration(0, observableField);
                if (observableField != null) {
                    debtText = observableField.get();
                }
            }
            if ((localVarDirty & 0x86) != 0) {
                ObservableField<String> observableField = null;
                if (model != null) {
                    observableField = model.commissionText;
                }
                updateRegistration(1, observableField);
                if (observableField != null) {
                    commissionTextText = observableField.get();
                }
            }
            if ((localVarDirty & 0x8C) != 0) {
                ObservableField<String> observableField = null;
                if (model != null) {
                    observableField = model.durationText;
                }
                updateRegistration(3, observableField);
                if (observableField != null) {
                    durationText = observableField.get();
                }
            }
            if ((localVarDirty & 0x94) != 0) {
                ObservableField<String> observableField = null;
                if (model != null) {
                    observableField = model.errorText;
                }
                updateRegistration(4, observableField);
                if (observableField != null) {
                    errorText = observableField.get();
                }
            }
        }

        if ((localVarDirty & 0x85) != 0) {
            // TextViewBindingAdapter.setText returns early when the text already matches. So when
            // textWatcher writes the typed value into debtField and this branch runs, the field is
            // not edited a second time.
            TextViewBindingAdapter.setText(inputField, debtText);
        }
        // Focus, the text watcher and the click listeners are set only on a full rebind, that is,
        // once per invalidateAll() call.
        if ((0x80 & localVarDirty) != 0) {
            EditTextBindings.setFocusableAll(inputField, false);
            EditTextBindings.addTextWatcher(inputField, true);
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, textWatcher);
            clearButton.setOnClickListener(firstClickListener);
            submitButton.setOnClickListener(secondClickListener);
        }
        if ((localVarDirty & 0x94) != 0) {
            // titleView shows errorText and is hidden below while hasErrorText is false.
            TextViewBindingAdapter.setText(titleView, errorText);
        }
        // Example: setting errorText fires slot 4 and sets bit 0x10. Since 0x10 & 0x94 is nonzero,
        // titleView's text updates. Since 0x10 & 0xA4 is zero, its visibility changes only on
        // property 51, a new model or a full rebind.
        if ((localVarDirty & 0xA4) != 0) {
            ViewBindings.setInvisibleIf(titleView, !errorField);
        }
        if ((localVarDirty & 0x86) != 0) {
            TextViewBindingAdapter.setText(hintView, commissionTextText);
        }
        if ((localVarDirty & 0xC4) != 0) {
            TextViewBindingAdapter.setText(errorView, commissionText);
        }
        if ((localVarDirty & 0x8C) != 0) {
            TextViewBindingAdapter.setText(captionView, durationText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment discards any pending bits. Nothing is skipped, because 0x80 lies in
            // every refresh mask.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int id, View view) {
        // Ids other than 1 and 2 are ignored, as is any click while no model is set.
        if (id != 1) {
            if (id == 2) {
                ProlongViewModel model = this.viewModel;
                if (model != null) {
                    model.submit();
                }
            }
        } else {
            ProlongViewModel model = this.viewModel;
            if (model != null) {
                model.goBack();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int id) {
        // Slot numbers match the updateRegistration calls in setViewModel and executeBindings.
        switch (localFieldId) {
            case 0: {
                return onChangeInputText((ObservableField) object, id);
            }
            case 1: {
                return onChangeTitle((ObservableField) object, id);
            }
            case 2: {
                return onChangeViewModel((ProlongViewModel) object, id);
            }
            case 3: {
                return onChangeError((ObservableField) object, id);
            }
            case 4: {
                return onChangeHint((ObservableField) object, id);
            }
        }
        return false;
    }
}

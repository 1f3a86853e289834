/*
 * Binds a branch and a branch-detail presenter to a working-hours card: the branch's time table
 * decides an open or closed status text and colour and feeds a TimeTableView, while the presenter
 * supplies today's hours text and a descriptionExpanded flag that turns an icon and sets the time
 * table's visibility. Tapping the container calls the presenter's toggleDescription. Setters and
 * change callbacks only OR bits into mDirtyFlags; executeBindings takes and clears them, then
 * updates each group of views whose mask matches.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.data.entity.branch.Branch;
import kz.velreno.data.entity.branch.TimeTable;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter;
import kz.velreno.ui.widget.timetable.TimeTableView;
import kz.velreno.ui.widget.timetable.TimeTableViewBinder;

public class ItemSearchBranchDetailWorkingHoursBindingImpl extends ItemSearchBranchDetailWorkingHoursBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * A single listener with index 1, attached to the container; onItemClicked does not look at
     * the index.
     */
    @Nullable
    private final View.OnClickListener clickCallback;
    @Nullable
    private final TimeTableView timeTableView;
    /**
     * Bits: 1 presenter, 2 the descriptionExpanded observable, 4 branch, 8 presenter property 135,
     * 16 full rebind. -1 keeps all bits set until invalidateAll in the constructor sets 16.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout containerLayout;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final ImageView iconImage;

    static {
        // Views that have ids but no bindings get array slots after the bound ones (0 to 5): icon
        // takes 6 and title 7, which is why mapBindings is sized 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.title, 7);
    }

    public ItemSearchBranchDetailWorkingHoursBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemSearchBranchDetailWorkingHoursBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6] and bindings[7] reach the base as ratingIconView and itemRef, and
        // bindings[2] becomes workingHoursText.
        super(bindingComponent, root, 2, (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.iconImage = (ImageView) bindings[4];
        this.iconImage.setTag(null);
        this.timeTableView = (TimeTableView) bindings[5];
        this.timeTableView.setTag(null);
        this.workingHoursText.setTag(null);
        setRootTag(root);
        this.clickCallback = new IndexedClickListener(this, 1);
        // This runs after clickCallback is created, since the first pass (bit 16) attaches it to
        // the container.
        invalidateAll();
    }


    /**
     * A whole-object notification (0) sets bit 1, refreshing every presenter-driven view; property
     * 135 sets only bit 8, which is part of mask 25 alone and so refreshes just the working-hours
     * text.
     */
    private boolean onChangeViewModel(@Nullable BranchDetailPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        } else {
            if (fieldId == 135) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 8L;
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Called when the registered descriptionExpanded changes; bit 2 is only in masks 19 and 27, so
     * only the icon rotation and the time table visibility are redone.
     */
    private boolean onChangeObservable(@Nullable ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Here 68 takes a Branch and 134 the presenter; any other id is rejected with false.
        if (68 == variableId) {
            setBranch((Branch) variable);
        } else if (134 == variableId) {
            setViewModel((BranchDetailPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The branch is not registered as an observable, so changes inside the same Branch show only
     * after setBranch is called again.
     */
    public void setBranch(@Nullable Branch branch) {
        this.mBranch = branch;
        synchronized (this) {
            this.mDirtyFlags = mDirtyFlags | 4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(@Nullable BranchDetailPresenter viewModel) {
        // Slot 0 observes the presenter so its notifications reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int iconRotation = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Branch branch = this.mBranch;
        BranchDetailPresenter viewModel = this.mViewModel;
        String presenterWorkingHoursToday = null;
        ObservableBoolean descriptionExpanded = null;
        TimeTable branchTimeTable;
        String statusLabel;
        int statusColor;
        // Mask 20 is 16|4, so the status is recomputed only on a full rebind or a new branch; a
        // null branch or null time table counts as closed.
        if ((20 & dirtyFlags) != 0) {
            if (branch != null) {
                branchTimeTable = branch.getTimeTable();
            } else {
                branchTimeTable = null;
            }
            boolean branchTimeTableIsCurrentlyOpen;
            if (branchTimeTable != null) {
                branchTimeTableIsCurrentlyOpen = branchTimeTable.isCurrentlyOpen();
            } else {
                branchTimeTableIsCurrentlyOpen = false;
            }
            if ((dirtyFlags & 20) != 0) {
                dirtyFlags |= branchTimeTableIsCurrentlyOpen ? 256 : 128;
                dirtyFlags |= branchTimeTableIsCurrentlyOpen ? 1024 : 512;
            }
            // Example: an open time table yields R.string.label_open in R.color.malachiteGreen; a
            // closed, missing or null time table yields R.string.label_closed in R.color.magenta.
            statusLabel = this.statusText.getResources().getString(branchTimeTableIsCurrentlyOpen ? R.string.label_open : R.string.label_closed);
            statusColor = getColorFromResource(this.statusText, branchTimeTableIsCurrentlyOpen ? R.color.malachiteGreen : R.color.magenta);
        } else {
            branchTimeTable = null;
            statusLabel = null;
            statusColor = 0;
        }
        boolean descriptionExpandedGet;
        // Mask 27 covers every presenter-related bit; inside it, 25 (16|8|1) gates the
        // working-hours text and 19 (16|2|1) the expanded state.
        if ((27 & dirtyFlags) != 0) {
            if ((25 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    presenterWorkingHoursToday = viewModel.getWorkingHoursToday();
                }
            }
            if ((19 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    descriptionExpanded = viewModel.getDescriptionExpanded();
                }
                // Slot 1 is re-pointed each pass at the current presenter's ObservableBoolean, so
                // toggling it later sets bit 2; a null presenter clears the slot and the
                // description reads as collapsed.
                updateRegistration(1, descriptionExpanded);
                descriptionExpandedGet = descriptionExpanded != null ? descriptionExpanded.get() : false;
                if ((dirtyFlags & 19) != 0) {
                    dirtyFlags |= descriptionExpandedGet ? 64 : 32;
                }
                // the icon is turned while the description is expanded
                if (descriptionExpandedGet) {
                    iconRotation = 270;
                }
            } else {
                descriptionExpandedGet = false;
            }
        } else {
            descriptionExpandedGet = false;
        }
        if ((16 & dirtyFlags) != 0) {
            // Only on a full rebind, because the listener never changes.
            this.containerLayout.setOnClickListener(this.clickCallback);
        }
        if ((20 & dirtyFlags) != 0) {
            TextViewBindings.setTextColorValue(this.statusText, statusColor);
            TextViewBindings.setLowercaseText(this.statusText, statusLabel);
            // With no branch set, the binder receives a null time table.
            TimeTableViewBinder.bind(this.timeTableView, branchTimeTable);
        }
        if ((dirtyFlags & 19) != 0) {
            // Example: expanded gives rotation 270 and true for the time table's visibility;
            // collapsed leaves rotation 0 and passes false.
            ViewBindings.setRotationValue(this.iconImage, iconRotation);
            ViewBindings.setVisibleIf(this.timeTableView, descriptionExpandedGet);
        }
        if ((25 & dirtyFlags) != 0) {
            // The text is null when there is no presenter.
            TextViewBindingAdapter.setText(this.workingHoursText, presenterWorkingHoursToday);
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
            // 16 is part of every mask in executeBindings, so this one bit makes the next pass
            // refresh all views.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int index, @NonNull View view) {
        // The presenter is read once into a local so the null check and the call see the same
        // object; a tap with no presenter does nothing.
        BranchDetailPresenter viewModel = this.mViewModel;
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.toggleDescription();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BranchDetailPresenter) observable, fieldId);
            case 1:
                return onChangeObservable((ObservableBoolean) observable, fieldId);
            default:
                return false;
        }
    }
}

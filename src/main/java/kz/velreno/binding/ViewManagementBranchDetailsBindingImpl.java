/*
 * Binds a BranchDetailsViewModel to a screen of nine views: the app bar title and back action, an
 * avatar or a placeholder, the name, the city text, an inactive-status label, a menu list and a
 * loading overlay. Each observable that the model exposes is registered under a local slot id. A
 * change to it sets one bit in mDirtyFlags through onFieldChange. executeBindings later takes and
 * clears those bits, re-reads only the model values whose bits are set, and pushes them into the
 * views through binding adapters. Setting the model itself, or calling invalidateAll, marks every
 * group, so the next pass rebuilds the whole screen.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.velreno.ui.widget.NoPhotoView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.uilist.UiList;

/**
 * Extends DetailBinding, whose detailRef field holds the current model that executeBindings reads
 * at the start of each pass.
 */
public class ViewManagementBranchDetailsBindingImpl extends DetailBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings collects only the tagged
     * views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    
    /**
     * Holds one bit per dependency: 0x1 title, 0x2 loading counter, 0x4 branch field, 0x8 view
     * model, 0x10 city label and 0x20 full invalidation. It starts at -1, but the constructor's
     * invalidateAll replaces that with 0x20. It is always read and written under the instance
     * lock.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    private final CircleImageView avatarImage;
    private final NoPhotoView noPhotoView;
    private final TextView nameText;
    private final TextView addressText;
    private final TextView statusView;
    private final UiList uiList;
    private final LoadingView loadingView;

    public ViewManagementBranchDetailsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine tagged views are collected into an array, and the private constructor reads them
        // back by fixed index.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private ViewManagementBranchDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five local observable slots, ids 0 to 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.avatarImage = (CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.noPhotoView = (NoPhotoView) bindings[3];
        this.noPhotoView.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.addressText = (TextView) bindings[5];
        this.addressText.setTag(null);
        this.statusView = (TextView) bindings[6];
        this.statusView.setTag(null);
        this.uiList = (UiList) bindings[7];
        this.uiList.setTag(null);
        this.loadingView = (LoadingView) bindings[8];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Queues the first full bind with flag 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every group mask in executeBindings includes
                // 0x20, so this single bit forces every read and every view update.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 134 is handled; any other id changes nothing and returns false.
        if (134 == variableId) {
            setViewModel((kz.velreno.management.branch.BranchDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(kz.velreno.management.branch.BranchDetailsViewModel viewModel) {
        // Slot 3 watches the model object itself and moves the observer off any previous model;
        // the new reference then reaches executeBindings through detailRef.
        updateRegistration(3, viewModel);
        this.detailRef = viewModel;
        synchronized(this) {
            // Bit 0x8 is part of every group mask, so a new model refreshes all views on the next
            // pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot id given to updateRegistration: 0 title, 1 loading counter, 2
        // branch field, 3 model, 4 city label; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoading((kz.velreno.domain.parking.SelectionCounter) object, fieldId);
            case 2 :
                return onChangeBranch((androidx.databinding.ObservableField<kz.velreno.data.entity.branch.Branch>) object, fieldId);
            case 3 :
                return onChangeViewModel((kz.velreno.management.branch.BranchDetailsViewModel) object, fieldId);
            case 4 :
                return onChangeCityLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.management.branch.BranchDetailsViewModel ViewModel, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the model dirty; notifications for single
        // properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBranch(androidx.databinding.ObservableField<kz.velreno.data.entity.branch.Branch> Branch, int fieldId) {
        // Sets only 0x4, so only the avatar, the placeholder, the name and the status views are
        // rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCityLabel(androidx.databinding.ObservableField<java.lang.String> CityLabel, int fieldId) {
        // 0x10 reaches only the 0x38 group, which updates the city text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(kz.velreno.domain.parking.SelectionCounter Loading, int fieldId) {
        // 0x2 reaches only the 0x2a group, which toggles the loading view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // 0x1 reaches only the 0x29 group, which updates the app bar title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailTitleGet = null;
        java.lang.String detailBranchName = null;
        java.util.List<kz.velreno.dialog.DialogConfig> detailMenuItems = null;
        // Read once, so the whole pass uses a single model even if setViewModel runs in the
        // meantime.
        kz.velreno.management.branch.BranchDetailsViewModel detail = detailRef;
        kz.velreno.data.entity.branch.Branch detailBranchGet = null;
        java.lang.String detailCityLabelGet = null;
        boolean detailBranchActive = false;
        boolean detailLoadingActive = false;
        kz.velreno.domain.parking.SelectionCounter detailLoading = null;
        boolean detailBranchGetThumbImageNull = false;
        boolean detailBranchGetThumbImageNotNull = false;
        kotlin.jvm.functions.Function0<kotlin.Unit> detailBackAction = null;
        java.lang.String detailBranchGetThumbImage = null;
        boolean detailBranchActiveInverse = false;
        androidx.databinding.ObservableField<java.lang.String> detailCityLabel = null;
        androidx.databinding.ObservableField<kz.velreno.data.entity.branch.Branch> detailBranch = null;
        androidx.databinding.ObservableField<java.lang.String> detailTitle = null;

        // 0x3f covers all six bits. Each inner mask is 0x20 plus 0x8 plus the bit of the
        // observable that group reads. For example, a title-only change gives flags 0x1, so only
        // the 0x29 block runs.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {



                    if (detail != null) {
                        // read detail.title
                        detailTitle = detail.getTitleText();
                    }
                    // Re-registering slot 0 moves the listener to whichever title field the model
                    // now returns, or drops it when that field is null.
                    updateRegistration(0, detailTitle);


                    if (detailTitle != null) {
                        // read detail.title.get()
                        detailTitleGet = detailTitle.get();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {



                    if (detail != null) {
                        // read detail.loading
                        detailLoading = detail.getRefresher();
                    }
                    // Slot 1 follows whichever counter the model currently returns; with no
                    // counter, loading stays false.
                    updateRegistration(1, detailLoading);


                    if (detailLoading != null) {
                        // read detail.loading.active
                        detailLoadingActive = detailLoading.isActive();
                    }
            }
            // Menu items and the back action are plain getters with no observer, so they refresh
            // only when the model is set or everything is invalidated.
            if ((dirtyFlags & 0x28L) != 0) {
                if (detail != null) {
                    // read detail.menuItems
                    detailMenuItems = detail.getMenuItems();
                    // read detail.backAction
                    detailBackAction = detail.getBackAction();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {



                    if (detail != null) {
                        // read detail.branch
                        detailBranch = detail.getBranch();
                    }
                    // Slot 2 follows the current branch field, so setting a new Branch into it
                    // triggers the 0x2c group.
                    updateRegistration(2, detailBranch);


                    if (detailBranch != null) {
                        // read detail.branch.get()
                        detailBranchGet = detailBranch.get();
                    }


                    // With no branch (a null field or a null value), the thumbnail and name stay
                    // null and active stays false. The placeholder flag is then true, the avatar
                    // flag false and the status flag true.
                    if (detailBranchGet != null) {
                        // read detail.branch.get().thumbImage
                        detailBranchGetThumbImage = detailBranchGet.getThumbImage();
                        // read detail.branch.get().isActive()
                        detailBranchActive = detailBranchGet.isActive();
                        // read detail.branch.get().name
                        detailBranchName = detailBranchGet.getName();
                    }


                    // read detail.branch.get().thumbImage == null
                    detailBranchGetThumbImageNull = (detailBranchGetThumbImage) == (null);
                    // read detail.branch.get().thumbImage != null
                    detailBranchGetThumbImageNotNull = (detailBranchGetThumbImage) != (null);
                    // read !detail.branch.get().isActive()
                    detailBranchActiveInverse = !(detailBranchActive);
            }
            if ((dirtyFlags & 0x38L) != 0) {



                    if (detail != null) {
                        // read detail.cityLabel
                        detailCityLabel = detail.getCityLabel();
                    }
                    updateRegistration(4, detailCityLabel);


                    if (detailCityLabel != null) {
                        // read detail.cityLabel.get()
                        detailCityLabelGet = detailCityLabel.get();
                    }
            }
        }
        // The update blocks reuse the same masks as the reads above, so a view is touched only
        // when the values it depends on were recomputed in this pass.
        if ((dirtyFlags & 0x28L) != 0) {

            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindOnBackPressed(this.appBar, detailBackAction);
            // The model is passed along with the menu items and the row layout item_ui_list.
            kz.velreno.ui.widget.uilist.UiListBindingAdapter.setItems(this.uiList, detailMenuItems, kz.velreno.R.layout.item_ui_list, detail);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindTitle(this.appBar, detailTitleGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Exactly one of the avatar and the placeholder gets true, because the two flags are
            // opposite results of the same null test on the thumbnail.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.avatarImage, detailBranchGetThumbImageNotNull);
            kz.velreno.binding2.ImageViewBindings.loadRemoteImage(this.avatarImage, detailBranchGetThumbImage, null, false);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.noPhotoView, detailBranchGetThumbImageNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, detailBranchName);
            // The status label gets true only when the branch is not active.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.statusView, detailBranchActiveInverse);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, detailCityLabelGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Driven by SelectionCounter.isActive(); it is false when the model or the counter is
            // null.
            kz.velreno.ui.widget.loadingview.LoadingViewKt.setLoading(this.loadingView, detailLoadingActive);
        }
    }
}

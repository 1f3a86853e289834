/*
 * Binds a Branch to a list row that shows an avatar or a placeholder, a name and an address, and
 * passes row clicks to a BranchesViewModel. Setters record bits in mDirtyFlags and request a
 * rebind; executeBindings clears those bits, reads the branch once and updates the views. The view
 * model is observed only so that its changes set a flag, and it is used only when a click arrives,
 * together with the branch held at that moment.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.branch.Branch;
import kz.velreno.ui.module.bills.createbill.branches.BranchesViewModel;
import kz.velreno.ui.widget.NoPhotoView;

public class CreateBillBranchBinding extends ItemCreateBillBranchesListBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 0x1 for the view model, 0x2 for the branch and 0x4 for a full refresh; the start
     * value -1 sets all of them.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mContainer;

    private final CircleImageView mAvatar;

    private final NoPhotoView mNoPhoto;

    private final TextView mNameText;

    private final TextView mAddressText;

    private final View.OnClickListener mOnClickListener;

    public CreateBillBranchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 marks the flags; returning true makes the base class schedule a rebind.
     */
    private boolean onChangeViewModel(BranchesViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 134 and 68 select the view model and the branch; any other id returns
        // false.
        if (134 == variableId) {
            setViewModel((BranchesViewModel) variable);
        }
        else if (68 == variableId) {
            setBranch((Branch) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The branch is not observed, so the row shows new branch data only after another setBranch or
     * invalidateAll.
     */
    public void setBranch(Branch branch) {
        this.branch = branch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(BranchesViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.createBillModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Branch branch = this.branch;
        String branchName = null;
        String branchAddress = null;
        String branchThumbImage = null;
        boolean photoVisible = false;
        boolean noPhotoVisible = false;

        // 0x6 means the branch changed or a full refresh is due; a view-model change alone, bit
        // 0x1, updates no view.
        if ((dirtyFlags & 0x6L) != 0) {


                if (branch != null) {
                    // read branch.address
                    branchAddress = branch.getAddress();
                    // read branch.name
                    branchName = branch.getName();
                    // read branch.thumbImage
                    branchThumbImage = branch.getThumbImage();
                }


                // read branch.thumbImage == null
                noPhotoVisible = (branchThumbImage) == (null);
                // read !(branch.thumbImage == null)
                photoVisible = !noPhotoVisible;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the full-refresh bit, so at construction and on invalidateAll.
            this.mContainer.setOnClickListener(mOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindings.setVisibleIf(this.mAvatar, photoVisible);
            // The loader is called even when the thumbnail is null, while the avatar is hidden.
            ImageViewBindings.loadRemoteImage(this.mAvatar, branchThumbImage, null, false);
            ViewBindings.setVisibleIf(this.mNoPhoto, noPhotoVisible);
            TextViewBindingAdapter.setText(this.mNameText, branchName);
            TextViewBindingAdapter.setText(this.mAddressText, branchAddress);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x4, which both masks in executeBindings include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BranchesViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClicked(int listenerPosition, android.view.View variableControl) {
        // viewModel
        BranchesViewModel viewModelObj = createBillModel;
        // branch
        Branch branchObj = branch;

        // A click with no view model is dropped; the branch passed on may be null.
        if (viewModelObj != null) {
            viewModelObj.onBranchClick(branchObj);
        }

    }

    private CreateBillBranchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local id 0, matching the single case in onFieldChange.
        super(bindingComponent, root, 1);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mAvatar = (CircleImageView) bindings[1];
        this.mAvatar.setTag(null);
        this.mNoPhoto = (NoPhotoView) bindings[2];
        this.mNoPhoto.setTag(null);
        this.mNameText = (TextView) bindings[3];
        this.mNameText.setTag(null);
        this.mAddressText = (TextView) bindings[4];
        this.mAddressText.setTag(null);
        setRootTag(root);
        mOnClickListener = new IndexedClickListener(this, 1);
        // Swaps the all-set start value for the full-refresh bit and schedules the first pass.
        invalidateAll();
    }

}

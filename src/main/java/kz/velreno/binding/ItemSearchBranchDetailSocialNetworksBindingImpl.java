/*
 * Binds a branch-detail presenter to a row of two social buttons: it reads the presenter's
 * branchData ObservableField, shows the Instagram and Facebook containers according to whether the
 * branch's URLs are non-null, and forwards button taps to openInstagram or openFacebook. Setters
 * and observer callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and updates just the views they cover. The constructor maps the
 * views, builds the listeners and ends with invalidateAll so the first pass binds everything.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.branch.Branch;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter;

public class ItemSearchBranchDetailSocialNetworksBindingImpl extends ItemSearchBranchDetailSocialNetworksBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both listeners are built once in the constructor, with indices 1 and 2; each routes back to
     * onItemClicked, which picks Instagram or Facebook by that index.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks the presenter, 0x2 its branchData field and 0x4 a full rebind; -1 keeps every
     * bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final FrameLayout instagramContainer;
    private final ImageButton instagramButton;
    private final FrameLayout facebookContainer;
    private final ImageButton facebookButton;

    public ItemSearchBranchDetailSocialNetworksBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the five views of the inflated layout into an array that the private
        // constructor casts by index; sViewsWithIds is null, so only tagged views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSearchBranchDetailSocialNetworksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots are reserved: 0 for the presenter and 1 for its branchData field.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags only served to locate views during mapping, so each is cleared once its view is
        // stored.
        this.rootLayout.setTag(null);
        this.instagramContainer = (android.widget.FrameLayout) bindings[1];
        this.instagramContainer.setTag(null);
        this.instagramButton = (android.widget.ImageButton) bindings[2];
        this.instagramButton.setTag(null);
        this.facebookContainer = (android.widget.FrameLayout) bindings[3];
        this.facebookContainer.setTag(null);
        this.facebookButton = (android.widget.ImageButton) bindings[4];
        this.facebookButton.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new IndexedClickListener(this, 1);
        secondClickListener = new IndexedClickListener(this, 2);
        // This has to come after the listeners exist, because the first pass (bit 0x4) attaches
        // them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, since every block in executeBindings
                // tests a mask that contains 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (134 == variableId) {
                setViewModel((BranchDetailPresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(BranchDetailPresenter ViewModel) {
        // Slot 0 now observes the new presenter, so its notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.searchModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(((BranchDetailPresenter) object), fieldId);
            case 1 :
                return onChangeBranch(((ObservableField<Branch>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BranchDetailPresenter ViewModel, int fieldId) {
        // Only fieldId 0, the whole-object notification, marks the presenter dirty; notifications
        // about single properties are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBranch(ObservableField<Branch> Branch, int fieldId) {
        // ObservableField.set notifies with id 0, so replacing the branch lands here and sets bit
        // 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means bits raised while this pass runs
            // trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewmodelBranchBindingFacebookInstagramNull_instagramUrl = false;
        java.lang.String viewmodelBranchFacebookInstagramInstagramUrl = null;
        ObservableField<Branch> viewmodelBranchBindingFacebookInstagram = null;
        java.lang.String viewmodelBranchFacebookInstagramFacebookUrl = null;
        boolean viewmodelBranchBindingFacebookInstagramNull_facebookUrl = false;
        BranchDetailPresenter viewModel = searchModel;
        Branch viewmodelBranchFacebookInstagram = null;

        // Any bit recomputes both visibilities, because they depend on the presenter, its field
        // and the branch together.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.branchData
                    viewmodelBranchBindingFacebookInstagram = viewModel.getBranchData();
                }
                // Slot 1 is re-pointed each pass at the current presenter's branchData, so a new
                // presenter's field is observed in place of the old one; a null field clears the
                // slot.
                updateRegistration(1, viewmodelBranchBindingFacebookInstagram);

                if (viewmodelBranchBindingFacebookInstagram != null) {
                    // read viewModel.branchData.get()
                    viewmodelBranchFacebookInstagram = viewmodelBranchBindingFacebookInstagram.get();
                }

                // A null at any step leaves both URLs null and both containers get false. Example:
                // instagramUrl set and facebookUrl null gives true for the Instagram container and
                // false for Facebook.
                if (viewmodelBranchFacebookInstagram != null) {
                    // read viewModel.branchData.get().facebookUrl
                    viewmodelBranchFacebookInstagramFacebookUrl = viewmodelBranchFacebookInstagram.getFacebookUrl();
                    // read viewModel.branchData.get().instagramUrl
                    viewmodelBranchFacebookInstagramInstagramUrl = viewmodelBranchFacebookInstagram.getInstagramUrl();
                }

                // read viewModel.branchData.get().facebookUrl != null
                viewmodelBranchBindingFacebookInstagramNull_facebookUrl = (viewmodelBranchFacebookInstagramFacebookUrl) != (null);
                // read viewModel.branchData.get().instagramUrl != null
                viewmodelBranchBindingFacebookInstagramNull_instagramUrl = (viewmodelBranchFacebookInstagramInstagramUrl) != (null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.instagramContainer, viewmodelBranchBindingFacebookInstagramNull_instagramUrl);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.facebookContainer, viewmodelBranchBindingFacebookInstagramNull_facebookUrl);
        }
        // Listeners are attached only on a full rebind, since they never change after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.instagramButton.setOnClickListener(firstClickListener);
            this.facebookButton.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public final void onItemClicked(int item, View view) {
        switch (item) {
            case 1 :
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // The presenter is read once into a local so the null check and the call see the
                // same object; a tap with no presenter does nothing.
                BranchDetailPresenter viewModel = searchModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openInstagram();
                }
                break;
            }
            case 2 :
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                BranchDetailPresenter viewModel = searchModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openFacebook();
                }
                break;
            }
        }
    }
}

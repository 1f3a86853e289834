/*
 * Binds a Branch and a BranchListViewModel into a list row. The row shows a round thumbnail or a
 * placeholder when there is none, the branch name, a subtitle the view model builds from the
 * branch, and a label shown for inactive branches. Bits in mDirtyFlags mark what changed: 0x1 is
 * the view model (set or notified), 0x2 the branch, 0x4 a full refresh. A click on the row root
 * asks the view model to open the details of the current branch.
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

import kz.velreno.data.entity.branch.Branch;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.management.branch.BranchListViewModel;
import kz.velreno.ui.widget.NoPhotoView;

public class ItemBranchBindingImpl extends ItemBranchBinding implements IndexedClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;

  private final CircleImageView mboundView1;

  private final NoPhotoView mboundView2;

  private final TextView mboundView3;

  private final TextView mboundView4;

  private final TextView mboundView5;

  /**
   * Built with source id 1. onItemClicked does not check it, because the row root is the only
   * clickable view.
   */
  private final View.OnClickListener mClickBranchListViewModelOpenBranchDetailsKotlinJvmFunctionsFunction1;

  private long mDirtyFlags = -1L;

  public ItemBranchBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemBranchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: slot 0, taken by the view model in setBranchReviewModel.
    super(bindingComponent, root, 1);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (CircleImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (NoPhotoView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // listeners
    mClickBranchListViewModelOpenBranchDetailsKotlinJvmFunctionsFunction1 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  /**
   * {@inheritDoc}
   * <p>
   * <b>Note:</b> The dirty flags are erased before the bindings are applied.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final BranchListViewModel branchReviewModel = mBranchReviewModel;
    final Branch branch = mBranch;

    String branchSubtitle = null;
    String branchName = null;
    String branchThumbImage = null;
    boolean branchInactive = false;
    boolean branchThumbImageNull = false;

    // The subtitle depends on both variables, so it is recomputed under 0x7. It is requested even
    // for a null branch, and stays null without a view model.
    if ((dirtyFlags & 0x7L) != 0) {
      if (branchReviewModel != null) {
        // read branchReviewModel.getBranchSubtitle(branch)
        branchSubtitle = branchReviewModel.getBranchSubtitle(branch);
      }

      // Example with a null branch: the name and thumbnail stay null and branchActive stays false.
      // The round image is then hidden, and both the placeholder and the inactive label are shown.
      if ((dirtyFlags & 0x6L) != 0) {
        boolean branchActive = false;
        if (branch != null) {
          // read branch.getName()
          branchName = branch.getName();
          branchThumbImage = branch.getThumbImage();
          // read branch.isActive()
          branchActive = branch.isActive();
        }

        branchInactive = !branchActive;
        // read: branchThumbImage == null
        branchThumbImageNull = branchThumbImage == null;
      }
    }
    // The listener holds no data, so it is attached only on a full refresh.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mClickBranchListViewModelOpenBranchDetailsKotlinJvmFunctionsFunction1);
    }
    // Thumbnail visibility and placeholder visibility are both driven by branchThumbImageNull, so
    // exactly one of the two views is shown for any branch.
    if ((dirtyFlags & 0x6L) != 0) {
      ViewBindings.setGoneIf(this.mboundView1, branchThumbImageNull);
      ImageViewBindings.loadRemoteImage(this.mboundView1, branchThumbImage, null, false);
      ViewBindings.setVisibleIf(this.mboundView2, branchThumbImageNull);
      TextViewBindingAdapter.setText(this.mboundView3, branchName);
      ViewBindings.setVisibleIf(this.mboundView5, branchInactive);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView4, branchSubtitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Invalidates all binding expressions.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * @param variableId The BR identifier of the variable.
   * @param variable The value assigned to the variable.
   * @return Whether the variable was assigned or not.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 134 selects the view model and 68 the branch; other ids return false without touching
    // state.
    if (134 == variableId) {
      setBranchReviewModel((BranchListViewModel) variable);
    }

    else if (68 == variableId) {
      setBranch((Branch) variable);
    }

    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setBranchReviewModel(BranchListViewModel BranchReviewModel) {
    // Registering at local id 0 routes the view model's notifications through onFieldChange to
    // onChangeViewModel. The branch is not registered, so edits inside it show only after
    // setBranch or an invalidation.
    updateRegistration(0, BranchReviewModel);
    this.mBranchReviewModel = BranchReviewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }
  public void setBranch(Branch Branch) {
    this.mBranch = Branch;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }

  /**
   * Only whole-object notifications set 0x1, which re-runs the subtitle; a named-property change
   * returns false.
   */
  private boolean onChangeViewModel(BranchListViewModel ViewModel, int fieldId) {
    // field id 0 stands for all properties
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((BranchListViewModel) object, fieldId);
    }
    return false;
  }
  @Override
  public final void onItemClicked(int sourceId, View v) {

    // localize variables for thread safety
    // branchReviewModel
    BranchListViewModel branchReviewModel = mBranchReviewModel;
    // branchReviewModel != null
    boolean branchReviewModelJavaLangObjectNull = false;
    // branch
    Branch branch = mBranch;

    // Values are read at click time. Without a view model the click is ignored, and a null branch
    // is passed on as is.
    branchReviewModelJavaLangObjectNull = (branchReviewModel) != (null);
    if (branchReviewModelJavaLangObjectNull) {
      branchReviewModel.openBranchDetails(branch);
    }
  }
}

/*
 * Binds a PolicyListViewModel to a screen made of an app bar, a Repeater of policies, a no-data
 * view and a loading view. Observers report changes through onFieldChange as bits in mDirtyFlags,
 * and setViewModel and invalidateAll also set bits and request a rebind. executeBindings then
 * takes and clears the bits under the lock and refreshes only the views whose inputs changed. Bit
 * 0x1 is the view model, 0x2 the policies field, 0x4 the loader, 0x8 the empty state and 0x10 a
 * full refresh.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.insurance.policy.PolicyItem;
import kz.velreno.ui.module.insurance.policy.PolicyListViewModel;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.repeater.Repeater;

public class ViewInsurancePolicyListBindingImpl extends ViewInsurancePolicyListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps R.id.insurance_home to slot 5 of the bindings array, the FrameLayout that the private
   * constructor hands to the superclass.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.insurance_home, 5);
  }

  private final CoordinatorLayout coordinatorLayout;

  private final CustomAppBar customAppBar;

  private final Repeater repeater;

  private final NoDataView noDataView;

  private final LoadingView loadingView;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10, so
   * hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ViewInsurancePolicyListBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Six slots are mapped: indexes 0 to 4 are the views kept in the fields below and index 5 is
    // the view located by its id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewInsurancePolicyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // Four local fields are observed: 0 the view model, 1 the policies field, 2 the loader, 3 the
    // empty state, matching the cases in onFieldChange.
    super(bindingComponent, root, 4, (FrameLayout)bindings[5]);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.customAppBar = (CustomAppBar) bindings[1];
    this.customAppBar.setTag(null);
    this.repeater = (Repeater) bindings[2];
    this.repeater.setTag(null);
    this.noDataView = (NoDataView) bindings[3];
    this.noDataView.setTag(null);
    this.loadingView = (LoadingView) bindings[4];
    this.loadingView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing is enough here, because 0x10 alone matches every mask
        // tested in executeBindings.
        mDirtyFlags = 0x10L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 134 is the id of the viewModel variable
    if (134 == variableId) {
      setViewModel((PolicyListViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field id maps to one dirty bit; a handler accepts only fieldId 0 and returns
    // false otherwise, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((PolicyListViewModel) object, fieldId);
      case 1 :
        return onChangeItems((ObservableField<List<PolicyItem>>) object, fieldId);
      case 2 :
        return onChangeLoading((SelectionCounter) object, fieldId);
      case 3 :
        return onChangeVisible((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(PolicyListViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItems(
      ObservableField<List<PolicyItem>> PolicyListViewModelPolicies, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoading(SelectionCounter PolicyListViewModelLoader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVisible(ObservableBoolean PolicyListViewModelEmptyState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(PolicyListViewModel ViewModel) {
    // Registers the new model as local field 0 before storing it, so later notifications from it
    // reach onChangeViewModel and set bit 0x1.
    updateRegistration(0, ViewModel);
    this.mItem = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed in one synchronized block, so changes arriving while views are
    // updated set fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<kz.velreno.ui.module.insurance.policy.PolicyItem> viewModelPoliciesGet = null;
    kz.velreno.ui.module.insurance.policy.PolicyListViewModel viewModel = mItem;
    androidx.databinding.ObservableField<java.util.List<kz.velreno.ui.module.insurance.policy.PolicyItem>> viewModelPolicies = null;
    boolean viewModelLoaderActive = false;
    androidx.databinding.ObservableBoolean viewModelEmptyState = null;
    boolean viewModelEmptyStateObservableished = false;
    SelectionCounter viewModelLoader = null;
    kotlin.jvm.functions.Function0 viewModelCloseAction = null;

    // 0x1f is the union of all bits; each mask below combines the full-refresh bit 0x10, the view
    // model bit 0x1 and one observable's own bit, for example 0x19 for the empty state.
    if ((dirtyFlags & 0x1fL) != 0) {

        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.getEmptyState();
                }
            // Re-registers local field 3 to the current empty-state observable, null when no view
            // model is set, so onChangeVisible follows the model now bound.
            updateRegistration(3, viewModelEmptyState);


            if (viewModelEmptyState != null) {
                // read viewModel.emptyState.get()
                viewModelEmptyStateObservableished = viewModelEmptyState.get();
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.policies
                    viewModelPolicies = viewModel.getPolicies();
                }
            updateRegistration(1, viewModelPolicies);


            if (viewModelPolicies != null) {
                // read viewModel.policies.get()
                viewModelPoliciesGet = viewModelPolicies.get();
            }
        }
        // The close action has no observable of its own, so it is reread only on a full refresh or
        // a new view model (mask 0x11).
        if ((dirtyFlags & 0x11L) != 0) {

                if (viewModel != null) {
                    // read viewModel.closeAction
                    viewModelCloseAction = viewModel.getCloseAction();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loader
                    viewModelLoader = viewModel.getLoader();
                }
            updateRegistration(2, viewModelLoader);


            if (viewModelLoader != null) {
                // read viewModel.loader.active
                viewModelLoaderActive = viewModelLoader.isActive();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x11L) != 0) {

        // Each output block uses the same mask as its read block, so the null and false defaults
        // are not pushed to views whose inputs were skipped.
        kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindOnBackPressed(this.customAppBar, viewModelCloseAction);
        kz.velreno.ui.widget.repeater.RepeaterBindings.bindViewModel(this.repeater, viewModel);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // One flag drives both views: setGoneIf for the repeater and setVisibleIf for the no-data
        // view.
        kz.velreno.binding2.ViewBindings.setGoneIf(this.repeater, viewModelEmptyStateObservableished);
        kz.velreno.binding2.ViewBindings.setVisibleIf(this.noDataView, viewModelEmptyStateObservableished);
    }
    if ((dirtyFlags & 0x13L) != 0) {

        // Example: if only the policies field fires, mDirtyFlags becomes 0x2; 0x2 & 0x13 is
        // non-zero so the items are rebound, while 0x2 & 0x19, 0x11 and 0x15 are zero and the
        // other views keep their state.
        kz.velreno.ui.widget.repeater.RepeaterBindings.bindItems(this.repeater, viewModelPoliciesGet);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        kz.velreno.ui.widget.loadingview.LoadingViewKt.setLoading(this.loadingView, viewModelLoaderActive);
    }
  }
}

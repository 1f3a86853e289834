/*
 * Binds an accounts screen's view model to an app bar, reload view, repeater list and loading
 * indicator through a dirty-flag bitmask. Observable changes and view model swaps set bits under
 * the instance lock and request a rebind. The rebind step later reads those bits and pushes only
 * the affected values into the views. Bits 0x1 to 0x8 stand for the title, items, progress and
 * loading observables, 0x10 for the view model, and 0x20 for a full invalidation.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel;
import kz.velreno.ui.module.erc.item.ErcAccountItem;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;

public class ViewErcAccountsBindingImpl extends ErcCoordinatorBinding {
  /**
   * Null here means the layout has no included layouts to map.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null means no views are looked up by id only, so all five views come from tagged bindings.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final CustomAppBar customAppBar;

  private final OldReloadView oldReloadView;

  private final Repeater repeater;

  private final LoadingView loadingView;

  /**
   * Starts with every bit set, so bindings are pending until the constructor's invalidateAll
   * replaces it.
   */
  private long mDirtyFlags = -1L;

  private ErcRetryRunnable retryRunnable;

  public ViewErcAccountsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 5 matches the slots read in the private constructor: the coordinator root plus
    // four tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewErcAccountsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 5, (CoordinatorLayout)bindings[0]);
    this.customAppBar = (CustomAppBar) bindings[1];
    // Clearing the binding tags after the views are captured keeps them from being mapped again.
    this.customAppBar.setTag(null);
    this.oldReloadView = (OldReloadView) bindings[2];
    this.oldReloadView.setTag(null);
    this.repeater = (Repeater) bindings[3];
    this.repeater.setTag(null);
    this.loadingView = (LoadingView) bindings[4];
    this.loadingView.setTag(null);
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x20 is set, but every mask checked in executeBindings includes 0x20, so each view
        // gets refreshed.
        mDirtyFlags = 0x20L;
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
      setViewModel((ErcAccountsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local ids match the first argument of the updateRegistration calls in executeBindings
    // and setViewModel.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeItems((ObservableField<List<ErcAccountItem>>) object, fieldId);
      case 2 :
        return onChangeLoading((SelectionCounter) object, fieldId);
      case 3 :
        return onChangeVisible((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModel((ErcAccountsViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitle(ObservableField<String> ViewModelTitle, int fieldId) {
    // A fieldId of 0 means the whole observable changed; any other property id is ignored and
    // reported as not handled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItems(ObservableField<List<ErcAccountItem>> ViewModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoading(SelectionCounter Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVisible(ObservableBoolean RefreshFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(ErcAccountsViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(ErcAccountsViewModel ViewModel) {
    // Registers the new model under local id 4, so later changes to it set bit 0x10 through
    // onChangeViewModel.
    updateRegistration(4, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Notifies listeners of this binding first, then schedules executeBindings to apply the new
    // model.
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step, so a change that arrives during the rebind
    // sets fresh bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitleGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
    kotlin.jvm.functions.Function0<kotlin.Unit> viewModelAddAccountAction = null;
    boolean viewModelLoadingObservableFieldBoolean = false;
    java.util.List<kz.velreno.ui.module.erc.item.ErcAccountItem> viewModelAccountItemsGet = null;
    androidx.databinding.ObservableField<java.util.List<kz.velreno.ui.module.erc.item.ErcAccountItem>> viewModelAccountItems = null;
    kz.velreno.domain.parking.SelectionCounter viewModelProgress = null;
    boolean viewModelProgressActive = false;
    androidx.databinding.ObservableBoolean viewModelLoading = null;
    kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel viewModel = mViewModel;
    ErcRetryRunnable retryToJava = null;

    // 0x3f covers all six bits; if none is set, nothing is read from the model.
    if ((dirtyFlags & 0x3fL) != 0) {

        // For example, a change to the items alone leaves dirtyFlags at 0x2, so only the 0x32
        // block and the bindItems call below run.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accountItems
                    viewModelAccountItems = viewModel.getAccountItems();
                }
            // Runs even when the observable is null, so the list follows whatever the current
            // model supplies.
            updateRegistration(1, viewModelAccountItems);


            if (viewModelAccountItems != null) {
                // read viewModel.accountItems.get()
                viewModelAccountItemsGet = viewModelAccountItems.get();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
            // Listening to the progress counter means a change sets 0x4 and re-evaluates isActive
            // for the loading view.
            updateRegistration(2, viewModelProgress);


            if (viewModelProgress != null) {
                // read viewModel.progress.active
                viewModelProgressActive = viewModelProgress.isActive();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            updateRegistration(0, viewModelTitle);


            if (viewModelTitle != null) {
                // read viewModel.title.get()
                viewModelTitleGet = viewModelTitle.get();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
            updateRegistration(3, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loading.get()
                viewModelLoadingObservableFieldBoolean = viewModelLoading.get();
            }
        }
        // Needs a non-null model; otherwise the action and retry callback stay null and are passed
        // to the views as null.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {

                // read viewModel.addAccountAction
                viewModelAddAccountAction = viewModel.getAddAccountAction();


                // reuse the retry runnable, bound to the current viewModel
            retryToJava = (((retryRunnable == null) ? (retryRunnable = new ErcRetryRunnable()) : retryRunnable)).bindModel(viewModel);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x30L) != 0) {

        // Hands the view model's add-account action to the app bar's back-press binding.
        kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindOnBackPressed(this.customAppBar, viewModelAddAccountAction);
        // A null runnable is passed when there is no model, because bindModel returns null in that
        // case.
        kz.velreno.ui.widget.oldreloadview.OldReloadView.applyReloadCallback(this.oldReloadView, retryToJava);
        // Runs only when the model or a full invalidation changed, not when a single observable
        // changes.
        kz.velreno.ui.widget.repeater.RepeaterBindings.bindViewModel(this.repeater, viewModel);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindTitle(this.customAppBar, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // The value comes from the model's loading ObservableBoolean, and this block runs only on
        // bits 0x8, 0x10 or 0x20.
        kz.velreno.ui.widget.oldreloadview.OldReloadView.applyEnabled(this.oldReloadView, viewModelLoadingObservableFieldBoolean);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        kz.velreno.ui.widget.repeater.RepeaterBindings.bindItems(this.repeater, viewModelAccountItemsGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // The loading indicator's visibility follows the active state of the progress counter.
        kz.velreno.binding2.ViewBindings.setVisibleIf(this.loadingView, viewModelProgressActive);
    }
  }

  /**
   * One instance is kept in the retryRunnable field and re-pointed to each new model rather than
   * rebuilt on every rebind.
   */
  public static class ErcRetryRunnable implements Runnable {
      private ErcAccountsViewModel model;

      public ErcRetryRunnable bindModel(ErcAccountsViewModel model) {
      this.model = model;
      // Returning null for a null model lets the caller pass no callback at all instead of one
      // with no target.
      return model == null ? null : this;
  }

      @Override
      public void run() {
        // Calls refresh on the model most recently passed to bindModel.
        model.refresh();
      }
  }
}

/*
 * Keeps the gas station list screen's views in step with a StationListPresenter. setViewModel and
 * the onChange handlers only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes the bits under the lock, re-reads only the presenter values whose masks match, and
 * re-registers the observables it read. It then pushes the results into the reload view, swipe
 * refresh, loading view and repeater. The two nested Runnable classes are cached per binding and
 * re-pointed at the current presenter on the passes that need it, so the callbacks the views hold
 * forward to the presenter that is bound.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.gaspayment.stationlist.StationListPresenter;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.ExpandableRepeater;
import kz.velreno.ui.widget.repeater.TypedItem;

/**
 * Binds a StationListPresenter to the reload view, swipe refresh, loading view and the inherited
 * expandable repeater. Dirty bits: 0x1 gasBrandsLiveData, 0x2 pumpsLoadingState, 0x4
 * stationsLoadingState, 0x8 refreshFlag, 0x10 viewModel, 0x20 full rebind.
 */
public class ViewGasPaymentStationsListBindingImpl extends ExpandableRepeaterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no includes and no id map, mapBindings finds all four views through their binding tags,
   * and that sets the slot order the private constructor casts from.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final OldReloadView oldReloadView;

  private final CustomSwipeRefreshLayout swipeRefresh;

  private final LoadingView loadingView;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x20, which
   * every mask in executeBindings contains, so the first pass binds everything.
   */
  private long mDirtyFlags = -1L;

  /**
   * Created on the first pass that has a presenter and reused afterwards; bindModel only swaps the
   * presenter it calls.
   */
  private GasPaymentRefreshRunnable refreshRunnable;

  private GasPaymentRetryRunnable retryRunnable;

  public ViewGasPaymentStationsListBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 4 is the number of views mapBindings collects; slots 0 to 3 are read back in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewGasPaymentStationsListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 5 is the count of observed local fields, matching the ids 0 to 4 handled in onFieldChange;
    // slot 2 is the repeater, which the superclass holds.
    super(bindingComponent, root, 5, (ExpandableRepeater)bindings[2]);
    this.oldReloadView = (OldReloadView) bindings[0];
    // Clearing each view's tag removes the binding marker it was located by.
    this.oldReloadView.setTag(null);
    this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[1];
    this.swipeRefresh.setTag(null);
    this.loadingView = (LoadingView) bindings[3];
    this.loadingView.setTag(null);
    this.repeater.setTag(null);
    setRootTag(root);
    // Runs last so every view field is assigned before a rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough, because 0x20 alone matches every mask in
        // executeBindings.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reading under the same lock the writers use means a bit set from another thread is seen
    // here.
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
      setViewModel((StationListPresenter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatch is by local field id, the slot number given to updateRegistration. Each handler
    // reacts only to fieldId 0, the whole-object change, and sets one dirty bit. An unknown slot
    // returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeItems((ObservableField<List<TypedItem>>) object, fieldId);
      case 1 :
        return onChangeRefreshing((SelectionCounter) object, fieldId);
      case 2 :
        return onChangeLoading((SelectionCounter) object, fieldId);
      case 3 :
        return onChangeVisible((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModel((StationListPresenter) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItems(
      ObservableField<List<TypedItem>> GetStationListPresenterGasBrandsLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRefreshing(SelectionCounter StationListPresenterPumpsLoadingState,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoading(SelectionCounter StationListPresenterStationsLoadingState,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVisible(ObservableBoolean StationListPresenterRefreshFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(StationListPresenter ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(StationListPresenter ViewModel) {
    // Re-registering slot 4 moves the change listener to the new presenter, so later change
    // notices on it set 0x10 through onChangeViewModel.
    updateRegistration(4, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Tells anything observing this binding that variable 134 changed; requestRebind then
    // schedules executeBindings.
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a change that arrives while bindings run
      // sets a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.util.List<kz.velreno.ui.widget.repeater.TypedItem>> viewModelGasBrandsLiveData = null;
    GasPaymentRetryRunnable viewModelRetryCallbackToJava = null;
    SelectionCounter viewModelPumpsLoadingState = null;
    kz.velreno.ui.module.gaspayment.stationlist.StationListPresenter viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelRefreshFlag = null;
    java.util.List<kz.velreno.ui.widget.repeater.TypedItem> viewModelGasBrandsLiveDataGet = null;
    GasPaymentRefreshRunnable viewModelRefreshCallbackToJava = null;
    boolean viewModelPumpsLoadingStateActive = false;
    boolean viewModelStationsLoadingStateActive = false;
    SelectionCounter viewModelStationsLoadingState = null;
    boolean viewModelRefreshFlagObservableable = false;

    // For example, when stationsLoadingState changes, 0x4 is set. Only 0x34 matches it, so the
    // refreshing state of swipeRefresh is the only thing rebound.
    if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read StationListPresenter.gasBrandsLiveData
                    viewModelGasBrandsLiveData = viewModel.getGasBrands();
                }
            // Runs even when the field is null, so slot 0 follows exactly the observable this pass
            // read, and a later change to it marks 0x1.
            updateRegistration(0, viewModelGasBrandsLiveData);


            if (viewModelGasBrandsLiveData != null) {
                // read StationListPresenter.gasBrandsLiveData.get()
                viewModelGasBrandsLiveDataGet = viewModelGasBrandsLiveData.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read StationListPresenter.pumpsLoadingState
                    viewModelPumpsLoadingState = viewModel.getPumpsLoadingState();
                }
            updateRegistration(1, viewModelPumpsLoadingState);


            if (viewModelPumpsLoadingState != null) {
                // read StationListPresenter.pumpsLoadingState.active
                viewModelPumpsLoadingStateActive = viewModelPumpsLoadingState.isActive();
            }
        }
        // With no presenter this block is skipped and both callbacks stay null, so the reload view
        // and swipe refresh are handed null.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {

                // bind the retry runnable to the current presenter
            viewModelRetryCallbackToJava = (((retryRunnable == null) ? (retryRunnable = new GasPaymentRetryRunnable()) : retryRunnable)).bindModel(viewModel);


                // bind the refresh runnable to the current presenter
            viewModelRefreshCallbackToJava = (((refreshRunnable == null) ? (refreshRunnable = new GasPaymentRefreshRunnable()) : refreshRunnable)).bindModel(viewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read StationListPresenter.refreshFlag
                    viewModelRefreshFlag = viewModel.getRefreshFlag();
                }
            updateRegistration(3, viewModelRefreshFlag);


            if (viewModelRefreshFlag != null) {
                // read StationListPresenter.refreshFlag.get()
                viewModelRefreshFlagObservableable = viewModelRefreshFlag.get();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read StationListPresenter.stationsLoadingState
                    viewModelStationsLoadingState = viewModel.getStationsLoadingState();
                }
            updateRegistration(2, viewModelStationsLoadingState);


            if (viewModelStationsLoadingState != null) {
                // read StationListPresenter.stationsLoadingState.active
                viewModelStationsLoadingStateActive = viewModelStationsLoadingState.isActive();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x38L) != 0) {

        // The enabled state follows refreshFlag and falls back to false when there is no presenter
        // or no flag.
        kz.velreno.ui.widget.oldreloadview.OldReloadView.applyEnabled(this.oldReloadView, viewModelRefreshFlagObservableable);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        kz.velreno.ui.widget.oldreloadview.OldReloadView.applyReloadCallback(this.oldReloadView, viewModelRetryCallbackToJava);
        kz.velreno.binding2.SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, viewModelRefreshCallbackToJava);
        // The repeater is handed the presenter itself, and only when the presenter bit or the full
        // rebind bit is dirty.
        kz.velreno.ui.widget.repeater.RepeaterBindings.bindViewModel(this.repeater, viewModel);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        kz.velreno.binding2.SwipeRefreshBindings.setRefreshing(this.swipeRefresh, viewModelStationsLoadingStateActive);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // The loading view follows pumpsLoadingState, not stationsLoadingState; a missing
        // presenter leaves it at false.
        kz.velreno.binding2.ViewBindings.setVisibleIf(this.loadingView, viewModelPumpsLoadingStateActive);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // The items are the list inside gasBrands; they are null when the presenter, the field or
        // its value is absent.
        kz.velreno.ui.widget.repeater.RepeaterBindings.bindItems(this.repeater, viewModelGasBrandsLiveDataGet);
    }
  }
  public static class GasPaymentRetryRunnable implements Runnable {
      private StationListPresenter model;

      public GasPaymentRetryRunnable bindModel(StationListPresenter model) {
      this.model = model;
      // Returning null for a null model lets the caller pass the result straight to a view as no
      // callback.
      return model == null ? null : this;
  }

      @Override
      public void run() {
        // Forces a reload of the stations on the presenter given to the last bindModel; the reload
        // view's callback uses this.
        model.forceReloadStations();
      }
  }
  public static class GasPaymentRefreshRunnable implements Runnable {
      private StationListPresenter model;

      public GasPaymentRefreshRunnable bindModel(StationListPresenter model) {
      this.model = model;
      // Same null rule as the retry runnable: a null model yields no swipe refresh callback.
      return model == null ? null : this;
  }

      @Override
      public void run() {
        // A swipe refresh asks the last bound presenter for a plain reload, not the forced one
        // used by retry.
        model.reloadStations();
      }
  }
}

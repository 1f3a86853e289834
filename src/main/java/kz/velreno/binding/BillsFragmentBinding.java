/*
 * Keeps the bills screen's views in step with a BillListViewModel through Android data binding.
 * setViewModel and the onChange handlers reached from onFieldChange only set bits in mDirtyFlags
 * under the object lock and then ask for a rebind. executeBindings later takes and clears those
 * bits in one step, re-reads only the view-model values whose bits are set, re-registers their
 * observables, and pushes the values into the swipe-refresh layout, the bills list and the action
 * button. A full invalidation (0x2000) or a new view model (0x4) refreshes every group, because
 * each group's mask includes both bits. The two nested Runnable classes and onItemClicked send
 * user actions back to the view model bound at that moment.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.payment.Bill;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.LoadMoreBindings;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.bill.detail.BillListViewModel;
import kz.velreno.incoming.bill.view.BillPaymentState;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewBindings;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.buttons.Button;

public class BillsFragmentBinding extends BillsRecyclerBinding implements IndexedClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Created lazily in executeBindings and then reused. Each rebind of the view-model group points
   * it at the current view model, and it serves as the list's load-more callback.
   */
  private BillsLoadTask mLoadTask;
  /**
   * Reused in the same way as mLoadTask and handed to the swipe-refresh layout as its refresh
   * callback.
   */
  private BillsRefreshTask mRefreshTask;
  private final FrameLayout rootLayout;
  @NonNull
  private final CustomSwipeRefreshLayout swipeRefresh;
  @NonNull
  private final Button actionButton;
  /**
   * Built once in the constructor with source id 1 and this class as handler. executeBindings
   * attaches it to actionButton only on a full rebind, because the object never changes.
   */
  private final View.OnClickListener clickListener;
  /* dirty flags
      0x1: viewModel.refreshTrigger
      0x2: viewModel.canViewOutgoing
      0x4: viewModel
      0x8: viewModel.outgoingBills
      0x10: viewModel.incomingBills
      0x20: viewModel.completedSection
      0x40: viewModel.canViewIncoming
      0x80: viewModel.canManageInvoice
      0x100: viewModel.loadingState
      0x200: viewModel.completedBills
      0x400: viewModel.outgoingSection
      0x800: viewModel.incomingSection
      0x1000: viewModel property 63
      0x2000: all bindings
  */
  private long mDirtyFlags = -1L;

  public BillsFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views are mapped from the layout. The private constructor reads them from slots 0 to 3
    // as the root frame, the swipe-refresh layout, the bills list and the action button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BillsFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // 12 is the number of observable slots, local field ids 0 to 11, that updateRegistration and
    // onFieldChange share.
    super(bindingComponent, root, 12
    , (BillsRecyclerView) bindings[2]
    );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[1];
    this.swipeRefresh.setTag(null);
    this.actionButton = (Button) bindings[3];
    this.actionButton.setTag(null);
    this.billsList.setTag(null);
    // After setRootTag, invalidateAll replaces the -1 start value of mDirtyFlags with the
    // all-bindings bit alone, so the first executeBindings pass fills every view.
    setRootTag(root);
    // listeners
    clickListener = new IndexedClickListener(this, 1);
    // rebind dirty flag
    invalidateAll();
  }

  /**
   * Returns true from construction, or from any change notice, until executeBindings zeroes the
   * flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 8192 is 0x2000, the all-bindings bit. Assigning it instead of OR-ing it in loses nothing,
      // because every group mask in executeBindings includes 0x2000.
      mDirtyFlags = 8192L;
    }
    requestRebind();
  }


  /**
   * A fieldId of 0 marks the whole view model dirty (0x4), which reruns every group. fieldId 63
   * sets only 0x1000, which reaches just the isListGone read and the swipe-refresh visibility
   * (mask 0x3004). Any other id returns false and the notice is ignored.
   */
  private boolean onChangeViewModel(BillListViewModel viewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      case 63: {
        synchronized (this) {
          mDirtyFlags |= 0x1000L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * This handler and the other single-observable handlers below react only to fieldId 0. Each sets
   * the one bit listed for its property, and that bit selects the matching group in
   * executeBindings.
   */
  private boolean onChangeViewModelCanManageInvoice(ObservableBoolean viewModelCanManageInvoice, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelCompletedBills(ObservableList<Bill> viewModelCompletedBills, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelCompletedSection(BillPaymentState viewModelCompletedSection, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelRefreshTrigger(ObservableInt viewModelRefreshTrigger, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelIncomingBills(ObservableList<Bill> viewModelIncomingBills, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelCanViewIncoming(ObservableBoolean viewModelCanViewIncoming, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelIncomingSection(BillPaymentState viewModelIncomingSection, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x800L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelOutgoingBills(ObservableList<Bill> viewModelOutgoingBills, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelCanViewOutgoing(ObservableBoolean viewModelCanViewOutgoing, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelOutgoingSection(BillPaymentState viewModelOutgoingSection, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x400L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelLoadingState(SelectionCounter viewModelLoadingState, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * localFieldId is the slot passed to updateRegistration in executeBindings or setViewModel, so
   * the numbers here must match those calls. For example, slot 2 is the view model itself and slot
   * 8 is the loading-state counter. The cast assumes the type registered in that slot.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelRefreshTrigger((ObservableInt) object, fieldId);
      }
      case 1: {
        return onChangeViewModelCanViewOutgoing((ObservableBoolean) object, fieldId);
      }
      case 2: {
        return onChangeViewModel((BillListViewModel) object, fieldId);
      }
      case 3: {
        return onChangeViewModelOutgoingBills((ObservableList<Bill>) object, fieldId);
      }
      case 4: {
        return onChangeViewModelIncomingBills((ObservableList<Bill>) object, fieldId);
      }
      case 5: {
        return onChangeViewModelCompletedSection((BillPaymentState) object, fieldId);
      }
      case 6: {
        return onChangeViewModelCanViewIncoming((ObservableBoolean) object, fieldId);
      }
      case 7: {
        return onChangeViewModelCanManageInvoice((ObservableBoolean) object, fieldId);
      }
      case 8: {
        return onChangeViewModelLoadingState((SelectionCounter) object, fieldId);
      }
      case 9: {
        return onChangeViewModelCompletedBills((ObservableList<Bill>) object, fieldId);
      }
      case 10: {
        return onChangeViewModelOutgoingSection((BillPaymentState) object, fieldId);
      }
      case 11: {
        return onChangeViewModelIncomingSection((BillPaymentState) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 134: {
        setViewModel((BillListViewModel) variable);
        return true;
      }
    }
    return false;
  }

  public void setViewModel(@Nullable BillListViewModel ViewModel) {
    // Registering the view model in slot 2 routes its own change notices through onFieldChange to
    // onChangeViewModel. A null argument drops the registration.
    updateRegistration(2, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    // The 0x4 bit is set before the rebind is requested, so the next pass reruns every group
    // against the new view model.
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and zeroed in one locked step. A change that arrives after this sets fresh
    // bits and schedules another pass, so it is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BillListViewModel ViewModel = mViewModel;
    int ViewModelRefreshTriggerInt0 = 0;
    ObservableBoolean ViewModelCanViewOutgoingObject = null;
    SelectionCounter ViewModelLoadingState = null;
    BillsLoadTask ViewModelLoadMoreCompletedBillsKtLambdaResult = null;
    BillPaymentState ViewModelOutgoingSection = null;
    ObservableList<Bill> ViewModelOutgoingBills = null;
    BillsRefreshTask ViewModelReloadAllBillsKtLambdaResult = null;
    ObservableList<Bill> ViewModelIncomingBills = null;
    BillPaymentState ViewModelIncomingSection = null;
    BillPaymentState ViewModelCompletedSection = null;
    ObservableBoolean ViewModelCanViewIncomingObject = null;
    boolean ViewModelCanViewOutgoingObjectYY1 = false;
    ObservableInt ViewModelRefreshTrigger = null;
    ObservableList<Bill> ViewModelCompletedBills = null;
    boolean ViewModelCanViewIncomingObjectYY1 = false;
    boolean ViewModelCanManageInvoiceObjectYY1 = false;
    boolean ViewModelLoadingStateYY1 = false;
    boolean ViewModelIncomingBillsIsEmptyViewModelIncomingBillsAndViewModelOutgoingBillsIsEmpty = false;
    ObservableBoolean ViewModelCanManageInvoiceObject = null;
    // 0x3fff covers all fourteen flag bits. With no bit set, this pass reads nothing and every
    // apply step below is skipped as well.
    if ((dirtyFlags & 0x3fffL) != 0) {


        // Each group mask is its own bit plus 0x4 and 0x2000. Example: if only refreshTrigger
        // fires, dirtyFlags is 0x1, so 0x2005 matches here and the list refresh runs, while 0x2004
        // and every other group are skipped.
        if ((dirtyFlags & 0x2005L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.refreshTrigger
                        ViewModelRefreshTrigger = ViewModel.getRefreshTrigger();
                    }
                    // Registration runs even when the value is null. It moves the slot-0 listener
                    // to the current observable, or clears it when there is none.
                    updateRegistration(0, ViewModelRefreshTrigger);


                    if (ViewModelRefreshTrigger != null) {
                        // read ViewModel.refreshTrigger.get()
                        ViewModelRefreshTriggerInt0 = ViewModelRefreshTrigger.get();
                    }
        }
        // The two tasks are built once and reused, and each call points them at the current view
        // model. When no view model is bound, both results stay null, so null callbacks are passed
        // on below.
        if ((dirtyFlags & 0x2004L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel::loadMoreCompletedBills
                    if (
                        mLoadTask == null) {
                        mLoadTask = new BillsLoadTask();
                    }
                    ViewModelLoadMoreCompletedBillsKtLambdaResult = mLoadTask.setLoadViewModel(ViewModel);

                    // read ViewModel::reloadAllBills
                    if (
                        mRefreshTask == null) {
                        mRefreshTask = new BillsRefreshTask();
                    }
                    ViewModelReloadAllBillsKtLambdaResult = mRefreshTask.setRefreshViewModel(ViewModel);
                }
        }
        if ((dirtyFlags & 0x2006L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.canViewOutgoing
                        ViewModelCanViewOutgoingObject = ViewModel.getCanViewOutgoing();
                    }
                    updateRegistration(1, ViewModelCanViewOutgoingObject);


                    if (ViewModelCanViewOutgoingObject != null) {
                        // read ViewModel.canViewOutgoing.get()
                        ViewModelCanViewOutgoingObjectYY1 = ViewModelCanViewOutgoingObject.get();
                    }
        }
        if ((dirtyFlags & 0x200cL) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.outgoingBills
                    ViewModelOutgoingBills = ViewModel.getOutgoingBills();
                }
                updateRegistration(3, ViewModelOutgoingBills);
        }
        if ((dirtyFlags & 0x2014L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.incomingBills
                    ViewModelIncomingBills = ViewModel.getIncomingBills();
                }
                updateRegistration(4, ViewModelIncomingBills);
        }
        // This group has no observable slot of its own. It reruns on a new view model, a full
        // rebind or the 0x1000 bit raised by view-model field 63, and asks the view model whether
        // the list should be gone.
        if ((dirtyFlags & 0x3004L) != 0) {


            if(ViewModel != null) {
                // read ViewModel.isListGone()
                ViewModelIncomingBillsIsEmptyViewModelIncomingBillsAndViewModelOutgoingBillsIsEmpty = ViewModel.isListGone();
            }
        }
        if ((dirtyFlags & 0x2024L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.completedSection
                    ViewModelCompletedSection = ViewModel.getCompletedSection();
                }
                updateRegistration(5, ViewModelCompletedSection);
        }
        if ((dirtyFlags & 0x2044L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.canViewIncoming
                        ViewModelCanViewIncomingObject = ViewModel.getCanViewIncoming();
                    }
                    updateRegistration(6, ViewModelCanViewIncomingObject);


                    if (ViewModelCanViewIncomingObject != null) {
                        // read ViewModel.canViewIncoming.get()
                        ViewModelCanViewIncomingObjectYY1 = ViewModelCanViewIncomingObject.get();
                    }
        }
        if ((dirtyFlags & 0x2084L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.canManageInvoice
                        ViewModelCanManageInvoiceObject = ViewModel.getCanManageInvoice();
                    }
                    updateRegistration(7, ViewModelCanManageInvoiceObject);


                    if (ViewModelCanManageInvoiceObject != null) {
                        // read ViewModel.canManageInvoice.get()
                        ViewModelCanManageInvoiceObjectYY1 = ViewModelCanManageInvoiceObject.get();
                    }
        }
        if ((dirtyFlags & 0x2104L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.loadingState
                        ViewModelLoadingState = ViewModel.getLoadingState();
                    }
                    updateRegistration(8, ViewModelLoadingState);


                    if (ViewModelLoadingState != null) {
                        // read ViewModel.loadingState.get()
                        ViewModelLoadingStateYY1 = ViewModelLoadingState.get();
                    }
        }
        if ((dirtyFlags & 0x2204L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.completedBills
                    ViewModelCompletedBills = ViewModel.getCompletedBills();
                }
                updateRegistration(9, ViewModelCompletedBills);
        }
        if ((dirtyFlags & 0x2404L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.outgoingSection
                    ViewModelOutgoingSection = ViewModel.getOutgoingSection();
                }
                updateRegistration(10, ViewModelOutgoingSection);
        }
        if ((dirtyFlags & 0x2804L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.incomingSection
                    ViewModelIncomingSection = ViewModel.getIncomingSection();
                }
                updateRegistration(11, ViewModelIncomingSection);
        }
    }
    // With no view model the flag stays false, so setGoneIf receives false.
    if ((dirtyFlags & 0x3004L) != 0) {
        ViewBindings.setGoneIf(this.swipeRefresh, ViewModelIncomingBillsIsEmptyViewModelIncomingBillsAndViewModelOutgoingBillsIsEmpty);
    }
    // The refresh callback, the load-more callback and the view model itself go out together,
    // because all three depend only on which view model is bound.
    if ((dirtyFlags & 0x2004L) != 0) {
        SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, ViewModelReloadAllBillsKtLambdaResult);
        BillsRecyclerViewBindings.bindLoadMoreCompletedBillsListener(this.billsList, ViewModelLoadMoreCompletedBillsKtLambdaResult);
        BillsRecyclerViewBindings.bindViewModel(this.billsList, ViewModel);
    }
    if ((dirtyFlags & 0x2104L) != 0) {
        // The counter's boolean drives the spinner. With no counter or view model it is false.
        SwipeRefreshBindings.setRefreshing(this.swipeRefresh, ViewModelLoadingStateYY1);
    }
    // The click listener never changes, so it is attached only on a full rebind.
    if ((dirtyFlags & 0x2000L) != 0) {
        this.actionButton.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x2084L) != 0) {
        // With no view model or permission observable, false is passed.
        ViewBindings.setVisibleIf(this.actionButton, ViewModelCanManageInvoiceObjectYY1);
    }
    if ((dirtyFlags & 0x2204L) != 0) {
        // Each list update below passes null, or false for the two shown flags, when the view
        // model or its property is missing.
        BillsRecyclerViewBindings.bindCompletedBills(this.billsList, ViewModelCompletedBills);
    }
    if ((dirtyFlags & 0x2024L) != 0) {
        BillsRecyclerViewBindings.bindCompletedSectionInfo(this.billsList, ViewModelCompletedSection);
    }
    if ((dirtyFlags & 0x2014L) != 0) {
        BillsRecyclerViewBindings.bindIncomingBills(this.billsList, ViewModelIncomingBills);
    }
    if ((dirtyFlags & 0x2804L) != 0) {
        BillsRecyclerViewBindings.bindIncomingSectionInfo(this.billsList, ViewModelIncomingSection);
    }
    if ((dirtyFlags & 0x2044L) != 0) {
        BillsRecyclerViewBindings.bindIncomingBillsShown(this.billsList, ViewModelCanViewIncomingObjectYY1);
    }
    if ((dirtyFlags & 0x200cL) != 0) {
        BillsRecyclerViewBindings.bindOutgoingBills(this.billsList, ViewModelOutgoingBills);
    }
    if ((dirtyFlags & 0x2404L) != 0) {
        BillsRecyclerViewBindings.bindOutgoingSectionInfo(this.billsList, ViewModelOutgoingSection);
    }
    if ((dirtyFlags & 0x2006L) != 0) {
        BillsRecyclerViewBindings.bindOutgoingBillsShown(this.billsList, ViewModelCanViewOutgoingObjectYY1);
    }
    if ((dirtyFlags & 0x2005L) != 0) {
        // The trigger's int value is passed each time it changes. With no trigger or view model it
        // is 0.
        LoadMoreBindings.refresh(this.billsList, ViewModelRefreshTriggerInt0);
    }
  }
  // Listener Stub Implementations
  public static class BillsRefreshTask implements Runnable {
    /**
     * run() calls reloadAllBills on this field directly. setRefreshViewModel hands the task out
     * only when the value is non-null.
     */
    private BillListViewModel viewModel;
    public BillsRefreshTask setRefreshViewModel(BillListViewModel value) {
      this.viewModel = value;
      return ((value == null) ? null : this);
    }
    @Override
    public void run() {
      viewModel.reloadAllBills();
    }
  }
  /**
   * Follows the same pattern as BillsRefreshTask. It is the list's load-more callback and calls
   * loadMoreCompletedBills.
   */
  public static class BillsLoadTask implements Runnable {
    private BillListViewModel viewModel;
    public BillsLoadTask setLoadViewModel(BillListViewModel value) {
      this.viewModel = value;
      return ((value == null) ? null : this);
    }
    @Override
    public void run() {
      viewModel.loadMoreCompletedBills();
    }
  }
  // callback impls
  @Override
  public final void onItemClicked(int sourceId, View callbackArg) {
    // sourceId is not checked because only one listener, id 1, is built. A click with no view
    // model bound does nothing.
    BillListViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.openCreateBill();
    }
  }
}

/*
 * Binds an EmployeesViewModel to a screen of six views: a coordinator holding an app bar, a reload
 * view, a swipe-refresh layout, a repeater list and a no-data view. The model and four of its
 * observables are registered under local ids 0 to 4. A change to any of them, or a newly set
 * model, sets one bit in dirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits, re-reads only the values whose bits are set and pushes them into the matching views.
 * Bit 0x20 stands for a full refresh and is set on construction and by invalidateAll.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.management.employee.EmployeesViewModel;
import kz.velreno.data.entity.core.Employee;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * The suppression covers the generic casts in onFieldChange, such as the cast to
 * ObservableField<List<Employee>>, which the runtime cannot check.
 */
@SuppressWarnings("unchecked")
public class EmployeesBinding extends ViewManagementEmployeesBinding {
  
  /**
   * Both are null because the layout has no included layouts and no views mapped by id alone, so
   * mapBindings collects only the tagged views.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final SparseIntArray VIEW_IDS = null;

  /**
   * These listener adapters are created on the first pass that has a non-null model and then
   * reused; bind only swaps the model they target.
   */
  private ReloadAction reloadAction;
  private RefreshRunnable refreshRunnable;
  /**
   * Bit map: 0x1 loader, 0x2 showFab, 0x4 employees, 0x8 view model, 0x10 loadingFlag, 0x20 full
   * refresh. The initial -1 is replaced when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1;
  private final CoordinatorLayout coordinator;
  private final CustomAppBar appBar;
  private final OldReloadView reloadView;
  private final CustomSwipeRefreshLayout swipeRefresh;
  private final Repeater employeesList;
  private final NoDataView noDataView;

  public EmployeesBinding(DataBindingComponent bindingComponent,
    View root) {
    // The array has six slots, one per tagged view, and the private constructor takes each view
    // out of it by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
  }
  private EmployeesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of observable local fields, ids 0 to 4, and it matches the cases in
    // onFieldChange.
    super(bindingComponent, root, 5
        );
    this.coordinator = (CoordinatorLayout) bindings[0];
    // Tags only serve mapBindings to locate views, so each tag is cleared once its view is
    // captured, and the same holds for the views below.
    this.coordinator.setTag(null);
    this.appBar = (CustomAppBar) bindings[1];
    this.appBar.setTag(null);
    this.reloadView = (OldReloadView) bindings[2];
    this.reloadView.setTag(null);
    this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[3];
    this.swipeRefresh.setTag(null);
    this.employeesList = (Repeater) bindings[4];
    this.employeesList.setTag(null);
    this.noDataView = (NoDataView) bindings[5];
    this.noDataView.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, so every view gets a value even before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs: 0x20 is in every mask checked in executeBindings, so any
        // bits still pending are covered by the full pass anyway.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 134: id of the layout's bound model variable
    if (134 == variableId) {
      setViewModel((EmployeesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(EmployeesViewModel ViewModel) {
    // Registers the model as local field 3, so its own change events reach onChangeViewModel; the
    // earlier model's registration under that id is replaced.
    updateRegistration(3, ViewModel);
    this.paymentModel = ViewModel;
    synchronized(this) {
      // 0x8 lies in all five read masks, so a new model causes every value to be read and every
      // listener to be rebound.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each localFieldId is the index given to updateRegistration, so these cases must stay aligned
    // with those calls in executeBindings and setViewModel.
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((SelectionCounter) object, fieldId);
      case 1 :
        return onChangeRefreshing((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeEmployees((ObservableField<List<Employee>>) object, fieldId);
      case 3 :
        return onChangeViewModel((EmployeesViewModel) object, fieldId);
      case 4 :
        return onChangeEmptyState((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoading(SelectionCounter Loading, int fieldId) {
    // Only a field id of 0 marks the bit; any other id returns false and causes no rebind. The
    // four handlers below follow the same rule, each with its own bit.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRefreshing(ObservableBoolean Refreshing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmployees(ObservableField<List<Employee>> Employees, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(EmployeesViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmptyState(ObservableBoolean EmptyState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change that arrives while the views are
    // being updated sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SelectionCounter loading = null;
    boolean loadingActive = false;
    ObservableBoolean viewModelShowFab = null;
    boolean viewModelShowFabGet = false;
    ObservableBoolean viewModelLoadingFlag = null;
    boolean viewModelLoadingFlagGet = false;
    EmployeesViewModel viewModel = paymentModel;
    ReloadAction viewModelReloadAction = null;
    RefreshRunnable viewModelRefreshRunnableValue = null;
    List<Employee> viewModelEmployees = null;
    ObservableField<List<Employee>> viewModelEmployees1 = null;

    if ((dirtyFlags & 0x3fL) != 0) {
                // 0x29 means full refresh, model or loader. For example, a showFab change sets
                // only 0x2. Since 0x2 & 0x29 is 0, this block and the refreshing state are
                // skipped, while 0x2 & 0x2a is not 0, so reloadView is updated.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loader
                        loading = viewModel.getLoader();
                    }
                    // Called even when loading is null, so the registration always follows
                    // whatever loader the current model returns.
                    updateRegistration(0, loading);

                    if (loading != null) {
                        // read viewModel.loader.active
                        loadingActive = loading.isActive();
                    }
                }
                // The listeners depend only on the model, so they are rebuilt only on a full
                // refresh or a model change; with a null model both stay null.
                if ((dirtyFlags & 0x28L) != 0 && viewModel != null) {
                    // read viewModel::goBack
                    if (reloadAction == null) {
                        reloadAction = new ReloadAction();
                    }
                    viewModelReloadAction = reloadAction.bind(viewModel);

                    // read viewModel::reload
                    if (refreshRunnable == null) {
                        refreshRunnable = new RefreshRunnable();
                    }
                    viewModelRefreshRunnableValue = refreshRunnable.bind(viewModel);
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showFab
                        viewModelShowFab = viewModel.getShowFab();
                    }
                    updateRegistration(1, viewModelShowFab);

                    if (viewModelShowFab != null) {
                        // read viewModel.showFab.get()
                        viewModelShowFabGet = viewModelShowFab.get();
                    }
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.employees
                        viewModelEmployees1 = viewModel.getEmployees();
                    }
                    updateRegistration(2, viewModelEmployees1);

                    if (viewModelEmployees1 != null) {
                        // read viewModel.employees.get()
                        viewModelEmployees = viewModelEmployees1.get();
                    }
                }
                // 0x38 includes 0x10, the loadingFlag bit registered as local field 4, so a
                // loadingFlag change alone reaches this block.
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingFlag
                        viewModelLoadingFlag = viewModel.isLoadingFlag();
                    }
                    updateRegistration(4, viewModelLoadingFlag);

                    if (viewModelLoadingFlag != null) {
                        // read viewModel.loadingFlag.get()
                        viewModelLoadingFlagGet = viewModelLoadingFlag.get();
                    }
                }
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // The menu resource never changes, so it is bound only on a full refresh.
        CustomAppBarBinder.bindMenu(this.appBar, R.menu.menu_employees);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelReloadAction);
        CustomAppBarBinder.bindOnMenuItemClickListener(this.appBar, viewModel);
        // One refresh runnable serves both the reload view's callback and the swipe-to-refresh
        // gesture, and both end in the model's reload.
        OldReloadView.applyReloadCallback(this.reloadView, viewModelRefreshRunnableValue);
        SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, viewModelRefreshRunnableValue);
        RepeaterBindings.bindViewModel(this.employeesList, viewModel);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
        OldReloadView.applyEnabled(this.reloadView, viewModelShowFabGet);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        SwipeRefreshBindings.setRefreshing(this.swipeRefresh, loadingActive);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
        // Receives null when the model, its employees field or that field's value is null.
        RepeaterBindings.bindItems(this.employeesList, viewModelEmployees);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        ViewBindings.setVisibleIf(this.noDataView, viewModelLoadingFlagGet);
    }
  }

    public static class RefreshRunnable implements Runnable {
        private EmployeesViewModel value;
        public RefreshRunnable bind(EmployeesViewModel value) {
            this.value = value;
            // Returning null for a null model means the views get no listener at all, rather than
            // one that targets nothing.
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.reload(); 
        }
    }
    public static class ReloadAction implements Function0<Unit> {
        private EmployeesViewModel value;
        public ReloadAction bind(EmployeesViewModel value) {
            this.value = value;
            // Follows the same null rule as RefreshRunnable.bind; invoke calls goBack and returns
            // null as its Unit result.
            return value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            this.value.goBack(); return null; 
        }
    }
}

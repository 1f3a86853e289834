/*
 * Keeps an employee profile screen in sync with an EmployeeDetailsViewModel: header texts, an
 * avatar or a no-photo placeholder, an action list and a loading indicator. The view model and
 * three observables it exposes (loader, actions, employee) are watched under local ids 3, 0, 1 and
 * 2. Each change sets one bit in dirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads only the view model values tied to them and pushes
 * the results into the views. Bit 0x10 from invalidateAll refreshes every group at once.
 */
package kz.velreno.binding;

import android.view.View;

import kz.velreno.R;
import kz.velreno.management.employee.EmployeeDetailsViewModel;

public class EmployeeProfileBinding extends ViewManagementEmployeeDetailsBinding {

    /**
     * There are no included layouts and no id-only views, so both lookup tables are null when
     * mapBindings collects the nine views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    private final kz.velreno.ui.widget.customappbar.CustomAppBar appBar;
    private final de.hdodenhof.circleimageview.CircleImageView avatar;
    private final kz.velreno.ui.widget.NoPhotoView noPhotoView;
    private final android.widget.TextView fullName;
    private final android.widget.TextView subtitle;
    private final android.widget.TextView extraText;
    private final kz.velreno.ui.widget.uilist.UiList itemList;
    private final kz.velreno.ui.widget.loadingview.LoadingView loader;
    // dirty flag
    private  long dirtyFlags = -1L;


    /**
     * mapBindings pulls the tagged views at indices 0 to 8 out of root into an array, which the
     * private constructor casts into the view fields.
     */
    public EmployeeProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the generated BR id of this layout's variable
        if (134 == variableId) {
            setViewModel((EmployeeDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the new view model under local id 3 so its own notices reach onFieldChange, stores
     * it and marks bit 0x8. Every group mask in executeBindings includes 0x8, so swapping the view
     * model refreshes all views.
     */
    public void setViewModel(EmployeeDetailsViewModel ViewModel) {
        updateRegistration(3, ViewModel);
        this.profilePresenter = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Dispatches by the local id used at registration: 0 loader, 1 actions, 2 employee, 3 view
        // model. A true result means a bit was set and a rebind is wanted; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoader((kz.velreno.domain.parking.SelectionCounter) observable, fieldId);
            case 1 :
                return onChangeViewModelActions((androidx.databinding.ObservableField<java.util.List<kz.velreno.dialog.DialogConfig>>) observable, fieldId);
            case 2 :
                return onChangeViewModelEmployee((androidx.databinding.ObservableField<kz.velreno.data.entity.core.Employee>) observable, fieldId);
            case 3 :
                return onChangeViewModel((EmployeeDetailsViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoader(kz.velreno.domain.parking.SelectionCounter viewModelLoader, int fieldId) {
        // Only field id 0, the id for a change of the whole object, marks the bit. Notices about
        // single properties return false and cause no rebind. The three handlers below follow the
        // same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActions(androidx.databinding.ObservableField<java.util.List<kz.velreno.dialog.DialogConfig>> viewModelActions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmployee(androidx.databinding.ObservableField<kz.velreno.data.entity.core.Employee> viewModelEmployee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EmployeeDetailsViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits in one locked step. A change that arrives while the
        // views are being updated then sets a fresh bit and gets its own later pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<kz.velreno.dialog.DialogConfig> itemsGet = null;
        java.lang.String fullName = null;
        kz.velreno.data.entity.core.Employee employeeEntityEmployee = null;
        boolean viewModelBranch = false;
        kz.velreno.domain.parking.SelectionCounter isLoading = null;
        androidx.databinding.ObservableField<java.util.List<kz.velreno.dialog.DialogConfig>> items = null;
        androidx.databinding.ObservableField<kz.velreno.data.entity.core.Employee> employee = null;
        boolean isLoadingIsActive = false;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnBackPressed = null;
        java.lang.String avatarUrl = null;
        EmployeeDetailsViewModel viewModel = profilePresenter;
        boolean avatarUrlEmployeeEntityEmployeeNull = false;
        boolean avatarUrlEmployeeEntityEmployeeNotNullBooleanTrueBooleanFalse = false;
        java.lang.String viewModelPositionLabel = null;
        java.lang.String viewModelBranchLabel = null;

        // 0x1f is the union of all five bits. Each inner block reads only its own group. For
        // example, an employee change sets 0x4, which matches 0x1c but not 0x19, 0x1a or 0x18, so
        // only the avatar, placeholder and name are refreshed.
        if (((dirtyFlags & 0x1fL) != 0)) {


            if (((dirtyFlags & 0x19L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            isLoading = viewModel.getLoader();
                        }
                        // Re-registers id 0 on whichever loader object is read now, so a replaced
                        // loader is observed from here on. With a null loader, isLoadingIsActive
                        // stays false.
                        updateRegistration(0, isLoading);


                        if (isLoading != null) {
                            // read viewModel.isLoading.isActive
                            isLoadingIsActive = isLoading.isActive();
                        }
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.items
                            items = viewModel.getActions();
                        }
                        // Re-registers id 1 on the current actions field; a null field or value
                        // leaves the item list null.
                        updateRegistration(1, items);


                        if (items != null) {
                            // read viewModel.items.get()
                            itemsGet = items.get();
                        }
            }
            // These are plain getters, not observables. They are re-read only on a view model
            // notice (0x8) or a full rebind (0x10), so changing them without notifying leaves the
            // header stale.
            if (((dirtyFlags & 0x18L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel::onBackPressed
                            viewModelOnBackPressed = viewModel.getOnDelete();
                            // read viewModel.branch
                            viewModelBranch = viewModel.hasBranch();
                            // read viewModel.branchLabel
                            viewModelBranchLabel = viewModel.getBranchLabel();
                            // read viewModel.positionLabel
                            viewModelPositionLabel = viewModel.getPositionLabel();
                        }
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.employee
                            employee = viewModel.getEmployee();
                        }
                        // Registers the employee field under id 2 before reading it, so a later
                        // replacement of the employee is observed.
                        updateRegistration(2, employee);


                        if (employee != null) {
                            // read viewModel.employee.get()
                            employeeEntityEmployee = employee.get();
                        }


                        // With no employee, avatarUrl and fullName stay null. The null flag below
                        // then becomes true, so the placeholder shows and the name text is set to
                        // null.
                        if (employeeEntityEmployee != null) {
                            // read viewModel.employee.get().avatarUrl
                            avatarUrl = employeeEntityEmployee.avatarUrl;
                            // read viewModel.employee.get().fullName
                            fullName = employeeEntityEmployee.getFullName();
                        }


                        // read viewModel.employee.get().avatarUrl == null
                        avatarUrlEmployeeEntityEmployeeNull = (avatarUrl) == (null);
                        // read !(viewModel.employee.get().avatarUrl == null)
                        avatarUrlEmployeeEntityEmployeeNotNullBooleanTrueBooleanFalse = !(avatarUrlEmployeeEntityEmployeeNull);
            }
        }
        // The function from getOnDelete becomes the app bar's back action. The branch label is
        // shown only while hasBranch is true, and the position label goes into extraText.
        if ((dirtyFlags & 0x18L) != 0) {

            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelOnBackPressed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelBranchLabel);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.subtitle, viewModelBranch);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, viewModelPositionLabel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The two visibility flags are complements, so exactly one of avatar and noPhotoView
            // is visible. The image load still runs with a null url.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.avatar, avatarUrlEmployeeEntityEmployeeNotNullBooleanTrueBooleanFalse);
            kz.velreno.binding2.ImageViewBindings.loadRemoteImage(this.avatar, avatarUrl, null, false);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.noPhotoView, avatarUrlEmployeeEntityEmployeeNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullName, fullName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The list receives the items, the row layout and the view model together; a null item
            // list is passed on as is.
            kz.velreno.ui.widget.uilist.UiListBindingAdapter.bindItems(this.itemList, itemsGet, R.layout.item_ui_list, viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Shows the loader while the counter reports isActive, and hides it when no loader is
            // available.
            kz.velreno.ui.widget.loadingview.LoadingViewKt.setLoading(this.loader, isLoadingIsActive);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do; this layout has no child
            // bindings to consult.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because 0x10 alone is in every group mask and so covers
            // any partial bits already pending.
            dirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    

    private EmployeeProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 4 is the number of observable slots, matching local ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The tags served only to locate each view in mapBindings and are cleared once the view is
        // held in a field.
        this.coordinator.setTag(null);
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.avatar.setTag(null);
        this.noPhotoView = (kz.velreno.ui.widget.NoPhotoView) bindings[3];
        this.noPhotoView.setTag(null);
        this.fullName = (android.widget.TextView) bindings[4];
        this.fullName.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[5];
        this.subtitle.setTag(null);
        this.extraText = (android.widget.TextView) bindings[6];
        this.extraText.setTag(null);
        this.itemList = (kz.velreno.ui.widget.uilist.UiList) bindings[7];
        this.itemList.setTag(null);
        this.loader = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[8];
        this.loader.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        this.invalidateAll();
    }

}

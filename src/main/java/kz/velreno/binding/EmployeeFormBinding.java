/*
 * Abstract data-binding base for an employee form layout that exposes a name text field, six
 * Select fields and the coordinator root as non-null final fields. The view model lives in the
 * protected employeeForm field. setEmployeeForm is abstract, so each concrete subclass decides how
 * that model reaches the views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.management.employeeform.EmployeeFormViewModel;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class EmployeeFormBinding extends ViewDataBinding {

    // fields
    protected EmployeeFormViewModel employeeForm;

    @NonNull
    public final Select selectPrimary;
    @NonNull
    public final Select selectSecondary;
    @NonNull
    public final TextField nameField;
    @NonNull
    public final Select selectTertiary;
    @NonNull
    public final CoordinatorLayout formLayout;
    @NonNull
    public final Select selectQuaternary;
    @NonNull
    public final Select selectQuinary;
    @NonNull
    public final Select selectSenary;
    // setters
    public abstract void setEmployeeForm(EmployeeFormViewModel EmployeeForm);

    /**
     * Only copies the view references; nothing is bound here, and the local field count goes
     * straight to ViewDataBinding.
     */
    protected EmployeeFormBinding(Object _bindingComponent, View _root, int _localFieldCount
         , Select selectPrimary, Select selectSecondary, TextField nameField, Select selectTertiary, CoordinatorLayout formLayout, Select selectQuaternary, Select selectQuinary, Select selectSenary) {
        super(_bindingComponent, _root, _localFieldCount  );
        this.selectPrimary = selectPrimary;
        this.selectSecondary = selectSecondary;
        this.nameField = nameField;
        this.selectTertiary = selectTertiary;
        this.formLayout = formLayout;
        this.selectQuaternary = selectQuaternary;
        this.selectQuinary = selectQuinary;
        this.selectSenary = selectSenary;
    }
}

/*
 * Abstract data-binding base with no view references, only protected Employee and
 * EmployeesViewModel variables; its constructor just forwards to ViewDataBinding and leaves both
 * variables null.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.core.Employee;
import kz.velreno.management.employee.EmployeesViewModel;

public abstract class EmployeeBinding extends ViewDataBinding {

    protected Employee employee;
    protected EmployeesViewModel employeePresenter;

    protected EmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}

/*
 * An abstract ViewDataBinding base that keeps a protected EmployeeDetailsViewModel reference for
 * subclasses and passes its constructor arguments and local field count straight to
 * ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.management.employee.EmployeeDetailsViewModel;

public abstract class ViewManagementEmployeeDetailsBinding extends ViewDataBinding {

    protected EmployeeDetailsViewModel profilePresenter;

    protected ViewManagementEmployeeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}

/*
 * Abstract data-binding base that keeps no views, only a vehicle variable and an insurance form
 * view model variable, both null until assigned.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.insurance.Vehicle;
import kz.velreno.ui.module.insurance.form.InsuranceFormViewModel;

public abstract class VehicleBinding extends ViewDataBinding {

    protected Vehicle vehicle;
    protected InsuranceFormViewModel viewModel;

    protected VehicleBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

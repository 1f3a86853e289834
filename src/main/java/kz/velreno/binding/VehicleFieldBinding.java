/*
 * Abstract data-binding base for a vehicle field layout. It exposes the registration number
 * HalykTextField and holds two protected variables, a Vehicle and an InsuranceFormPresenter.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.insurance.Vehicle;
import kz.velreno.ui.module.insurance.form.InsuranceFormPresenter;
import kz.velreno.ui.widget.form.field.HalykTextField;

public abstract class VehicleFieldBinding extends ViewDataBinding {

    public final HalykTextField regNumberField;
    protected Vehicle vehicle;

    protected VehicleFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, HalykTextField regNumberField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.regNumberField = regNumberField;
    }
    /**
     * Declared after the constructor, but like vehicle it stays null until assigned.
     */
    protected InsuranceFormPresenter vehicleItem;

}

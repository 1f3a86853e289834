/*
 * Abstract data-binding base with two binding variables, a driver entity and the insurance form
 * view model, both protected fields for subclasses; no views are declared.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.insurance.Driver;
import kz.velreno.ui.module.insurance.form.InsuranceFormViewModel;

public abstract class InsuranceDriverBinding extends ViewDataBinding {

    // fields
    protected Driver driver;
    protected InsuranceFormViewModel insuranceModel;

    protected InsuranceDriverBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount  );
    }
}

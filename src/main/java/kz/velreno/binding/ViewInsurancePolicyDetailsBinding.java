/*
 * Abstract data-binding base for the insurance policy details view; it holds the
 * PolicyDetailsViewModel in insuranceModel and passes its constructor arguments on to
 * ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.insurance.policy.PolicyDetailsViewModel;

public abstract class ViewInsurancePolicyDetailsBinding extends ViewDataBinding {

    // fields
    protected PolicyDetailsViewModel insuranceModel;

    protected ViewInsurancePolicyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

/*
 * Abstract base of the policy list binding; mItem holds the PolicyListViewModel that
 * ViewInsurancePolicyListBindingImpl stores in setViewModel and reads in executeBindings.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.insurance.policy.PolicyListViewModel;

public abstract class ViewInsurancePolicyListBinding extends ViewDataBinding {

    @Bindable
    protected PolicyListViewModel mItem;

    protected ViewInsurancePolicyListBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layout) {
        super(bindingComponent, root, localFieldCount);
    }

}

/*
 * Abstract data-binding base for a policy row, holding one policy item and the policy list view
 * model; only the component, root and field count reach ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.insurance.policy.PolicyItem;
import kz.velreno.ui.module.insurance.policy.PolicyListViewModel;

public abstract class InsuranceBinding extends ViewDataBinding {

    protected PolicyItem insuranceSubModel;
    protected PolicyListViewModel insuranceModel;

    protected InsuranceBinding(Object bindingComponent, View root, int localFieldCount, TextView nameField, TextView buttonsSeparator, TextView removeField) {
        super(bindingComponent, root, localFieldCount);
    }

}

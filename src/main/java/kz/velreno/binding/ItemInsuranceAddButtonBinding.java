/*
 * Abstract data-binding base for the add-insurance button row, with no exposed views and one
 * @Bindable Loadable slot that subclasses bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.base.contract.Loadable;

public abstract class ItemInsuranceAddButtonBinding extends ViewDataBinding {

    @Bindable
    protected Loadable mCounter;

    protected ItemInsuranceAddButtonBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}

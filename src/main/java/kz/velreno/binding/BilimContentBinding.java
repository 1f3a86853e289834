/*
 * Abstract binding base whose single bound variable is a BilimTextPair. It declares no view
 * fields, so view lookup and binding belong to the concrete subclass.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.base.item.BilimTextPair;

public abstract class BilimContentBinding extends ViewDataBinding {

    @Bindable
    protected BilimTextPair mViewModel;

    protected BilimContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}

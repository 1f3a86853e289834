/*
 * Abstract data-binding base for the service promo dialog layout, holding the bindable view model
 * slot that a concrete binding fills and reads.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.promo.ServicePromoDialog;

public abstract class DialogServicePromoBinding extends ViewDataBinding {

    @Bindable
    protected ServicePromoDialog mViewModel;

    protected DialogServicePromoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}

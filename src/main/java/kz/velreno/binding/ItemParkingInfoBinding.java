/*
 * Abstract base for the parking info item binding; ItemParkingInfoBindingImpl extends it, assigns
 * mViewModel in setViewModel and reads it back in executeBindings.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.intro.IntroViewModel;

public abstract class ItemParkingInfoBinding extends ViewDataBinding {

    @Bindable
    protected IntroViewModel mViewModel;

    protected ItemParkingInfoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}

/*
 * Abstract data binding that adds only a protected IntroViewModel field to ViewDataBinding for
 * subclasses to fill and bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemParkingSelectVehicleBinding extends ViewDataBinding {
    protected kz.velreno.ui.module.parking.intro.IntroViewModel presenter;

    protected ItemParkingSelectVehicleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

/*
 * Abstract base for a parking barrier item binding; it stores the IntroViewModel in
 * parkingViewModel and forwards its constructor arguments to ViewDataBinding.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.intro.IntroViewModel;

public abstract class ItemParkingBarrierBinding extends ViewDataBinding {

    protected IntroViewModel parkingViewModel;

    protected ItemParkingBarrierBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

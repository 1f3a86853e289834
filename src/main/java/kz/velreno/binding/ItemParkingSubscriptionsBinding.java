/*
 * Abstract data-binding base for a layout that exposes no view fields and keeps an intro view
 * model field for concrete bindings.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.intro.IntroViewModel;

public abstract class ItemParkingSubscriptionsBinding extends ViewDataBinding {
    protected IntroViewModel parkingModel;

    protected ItemParkingSubscriptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

/*
 * Abstract binding base whose only bound variable is a SubscriptionViewModel. It declares no view
 * fields, so a concrete subclass finds the views and performs the binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.subscription.SubscriptionViewModel;

public abstract class ViewParkingSubscriptionsBinding extends ViewDataBinding {

    @Bindable
    protected SubscriptionViewModel mViewModel;

    protected ViewParkingSubscriptionsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}

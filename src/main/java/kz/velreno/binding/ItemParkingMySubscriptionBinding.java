/*
 * Abstract base for the user's parking subscription item binding. It carries a ParkingListItem and
 * an IntroViewModel for subclasses, and the constructor only forwards the binding component, root
 * and local field count.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.intro.IntroViewModel;
import kz.velreno.ui.module.parking.timer.ParkingListItem;

public abstract class ItemParkingMySubscriptionBinding extends ViewDataBinding {

    protected ParkingListItem parkingPaymentModel;
    protected IntroViewModel parkingModel;

    protected ItemParkingMySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

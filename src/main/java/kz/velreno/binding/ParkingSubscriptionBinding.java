/*
 * Abstract binding base for a parking subscription item; it names no views and only holds the
 * subscription entity for subclasses to bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.parking.ParkingSubscription;

public abstract class ParkingSubscriptionBinding extends ViewDataBinding {

	protected ParkingSubscription mSubscription;

	protected ParkingSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
									) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}

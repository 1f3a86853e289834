/*
 * Declares the base binding for the ongoing-parking view. It holds the ParkingReservationPresenter
 * that its subclass reads when it binds the views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.payment.ParkingReservationPresenter;

public abstract class ViewParkingOngoingBinding extends ViewDataBinding {

	protected ParkingReservationPresenter parkingRef;

	protected ViewParkingOngoingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}

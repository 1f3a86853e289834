/*
 * Abstract base for a parking notify-time item binding; it keeps the ParkingPaymentPresenter and
 * the ParkingNotifyTime entry for subclasses and forwards its constructor arguments to
 * ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.timer.ParkingNotifyTime;
import kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter;

public abstract class ItemParkingNotifyTimeBinding extends ViewDataBinding {

 protected ParkingPaymentPresenter parkingViewModel;
 protected ParkingNotifyTime parkingItemViewModel;

 protected ItemParkingNotifyTimeBinding(Object bindingComponent, View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

}

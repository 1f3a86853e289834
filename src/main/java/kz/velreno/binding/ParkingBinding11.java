package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.timer.ParkingNotifyTime;
import kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter;

/**
 * Base binding holding a ParkingPaymentPresenter and a ParkingNotifyTime as variables, with no
 * exposed view fields.
 */
public abstract class ParkingBinding11 extends ViewDataBinding {

 protected ParkingPaymentPresenter parkingViewModel;
 protected ParkingNotifyTime parkingItemViewModel;

 protected ParkingBinding11(Object bindingComponent, View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

}

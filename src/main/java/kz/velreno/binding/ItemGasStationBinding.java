/*
 * Abstract data-binding base for one gas station row. It exposes the amount text view and keeps
 * protected slots for the station list presenter and the station item.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.gaspayment.items.GasStationItem;
import kz.velreno.ui.module.gaspayment.stationlist.StationListPresenter;

public abstract class ItemGasStationBinding extends ViewDataBinding {

	public final TextView gasAmount;
 protected StationListPresenter gasViewModel;
 protected GasStationItem gasItemViewModel;

 /**
  * Forwards the first three arguments to ViewDataBinding and stores gasAmount as the public amount
  * view.
  */
 protected ItemGasStationBinding(Object bindingComponent, View root, int localFieldCount
	, TextView gasAmount, ImageView gasAddressImage) {
		super(bindingComponent, root, localFieldCount);
		this.gasAmount = gasAmount;
	}

}

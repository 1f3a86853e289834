/*
 * Abstract ViewDataBinding base that holds a BusSearchViewModel and a BusItem as protected
 * variables for a subclass to bind; it exposes no views and its constructor only forwards its
 * arguments.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.model.BusItem;
import kz.velreno.ui.module.buspayment.search.BusSearchViewModel;

public abstract class ItemBusSearchBinding extends ViewDataBinding {

 protected BusSearchViewModel busPaymentViewModel;
 protected BusItem busItemViewModel;

 protected ItemBusSearchBinding(Object bindingComponent, View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

}

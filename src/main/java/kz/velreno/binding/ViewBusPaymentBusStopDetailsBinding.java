/*
 * Abstract binding base for a bus stop details layout. It holds four route views that are fixed at
 * construction and forwards the component, the root and the local field count to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.common.widget.BusRouteSelectionView;
import kz.velreno.ui.module.buspayment.stopdetails.BusStopDetailsViewModel;
import kz.velreno.ui.widget.AnimatedVisibilityContainer;

public abstract class ViewBusPaymentBusStopDetailsBinding extends ViewDataBinding {

	public final BusRouteSelectionView routeSelection;
	public final ImageButton routeButton;
	public final LinearLayout routeContainer;
	public final AnimatedVisibilityContainer routeVisibility;
 /**
  * Starts as null, and only a subclass or a class in this package can assign it.
  */
 protected BusStopDetailsViewModel busRouteViewModel;

 protected ViewBusPaymentBusStopDetailsBinding(Object bindingComponent, View root, int localFieldCount
	, BusRouteSelectionView routeSelection, ImageButton routeButton
	, LinearLayout routeContainer, AnimatedVisibilityContainer routeVisibility) {
		super(bindingComponent, root, localFieldCount);
		this.routeSelection = routeSelection;
		this.routeButton = routeButton;
		this.routeContainer = routeContainer;
		this.routeVisibility = routeVisibility;
	}

}

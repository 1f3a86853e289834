/*
 * Abstract data-binding base for a bus route screen. It holds a route selection view and a sliding
 * panel container, with a BusRoutePresenter slot in busRouteRef for subclasses to fill.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.common.widget.BusRouteSelectionView;
import kz.velreno.ui.module.buspayment.routefavorites.BusRoutePresenter;
import kz.velreno.ui.widget.SlidingUpPanelAnchoredContainer;

public abstract class BusRouteBinding extends ViewDataBinding {

	protected BusRoutePresenter busRouteRef;

	@NonNull
	public final BusRouteSelectionView routeSelectionView;

	@NonNull
	public final SlidingUpPanelAnchoredContainer slidingPanel;

	/**
	 * Both views are final, so they are assigned once after the super call and stay fixed for the
	 * binding's life.
	 */
	protected BusRouteBinding(Object _bindingComponent, View _root, int _localFieldCount, BusRouteSelectionView routeSelectionView, SlidingUpPanelAnchoredContainer slidingPanel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.routeSelectionView = routeSelectionView;
		this.slidingPanel = slidingPanel;
	}
}

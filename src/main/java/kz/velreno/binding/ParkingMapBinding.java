/*
 * Abstract data binding base whose bound variable is a ParkingMapPresenter, kept in
 * parkingMapViewModel. It exposes the map view, search bar, sliding-up panel, the
 * CoordinatorLayout panel layout and a Repeater as public final fields. These are set once in the
 * constructor, so callers reach them directly from the binding. The RoundedBottomPanelLayout
 * argument is received but not stored.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.parking.map.ParkingMapPresenter;
import kz.velreno.ui.widget.RoundedBottomPanelLayout;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.searchbar.SearchBar;

public abstract class ParkingMapBinding extends ViewDataBinding {

	public final MapView mapView;
	public final SearchBar searchBar;
	public final SlidingUpPanelLayout slidingPanel;
	public final CoordinatorLayout panelLayout;
	public final Repeater repeater;
 protected ParkingMapPresenter parkingMapViewModel;

 protected ParkingMapBinding(Object bindingComponent, View root, int localFieldCount
	, MapView mapView, RoundedBottomPanelLayout bottomPanel, SearchBar searchBar
	, SlidingUpPanelLayout slidingPanel, CoordinatorLayout panelLayout
	, Repeater repeater) {
		super(bindingComponent, root, localFieldCount);
		this.mapView = mapView;
		this.searchBar = searchBar;
		this.slidingPanel = slidingPanel;
		this.panelLayout = panelLayout;
		this.repeater = repeater;
	}

}

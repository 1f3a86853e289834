/*
 * Shows a Yandex map of bus stops, bus locations and route polylines, with a sliding panel that
 * holds nested detail screens. The presenter built in createPresenter drives it: its
 * selected-stop, selected-location and route live data feed three map renderers, fit the camera to
 * routes and choose which list scrolls with the panel. Marker taps go to the presenter through the
 * renderer callbacks, and plain map taps go to it through onMapTap. The presenter's content
 * changes go through whenPanelReady, which first lets the panel come to rest. updateSecondaryPanel
 * then sets the anchor point from the nested screen's map height and anchors the panel.
 */
package kz.velreno.ui.module.buspayment.buslocation

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import kz.velreno.R
import kz.velreno.binding.BusPaymentMapBinding
import kz.velreno.common.extensions.onFieldChanged
import kz.velreno.data.entity.bus.BusMapRoute
import kz.velreno.data.entity.bus.BusStop
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout.PanelState.ANCHORED
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout.PanelState.EXPANDED
import kz.velreno.ui.base.util.collapseCompletely
import kz.velreno.ui.base.util.isAnchored
import kz.velreno.ui.base.util.isCollapsed
import kz.velreno.ui.base.util.isExpanded
import kz.velreno.ui.module.buspayment.BaseBusPaymentFragment
import kz.velreno.ui.module.buspayment.common.widget.BusRouteSelectionView
import kz.velreno.ui.module.buspayment.model.PaymentLocations
import kz.velreno.ui.module.buspayment.model.RouteItem
import kz.velreno.ui.module.buspayment.busmap.BusLocationLayer
import kz.velreno.ui.module.buspayment.busmap.BusStopOverlay
import kz.velreno.ui.module.buspayment.busmap.RoutePolylineLayer
import kz.velreno.ui.module.map.camera.contains
import kz.velreno.ui.module.map.camera.createCameraPosition
import kz.velreno.ui.module.map.camera.getCameraPositionToIncludePoints
import kz.velreno.ui.module.map.camera.setCameraPositionWithAnimation
import kz.velreno.ui.module.map.util.GeoPoint
import kz.velreno.ui.module.map.widget.MapView
import kz.velreno.ui.widget.RoundedBottomPanelLayout

class IntroMapFragment : BaseBusPaymentFragment<BusPaymentMapBinding, BusMapPresenter>(), InputListener {

    private val layoutRes: Int = R.layout.view_bus_payment_intro_map

    /**
     * These are set together in onViewCreated from the binding's map view, and the live-data
     * observers and show methods use them directly.
     */
    private lateinit var busLocationRenderer: BusLocationLayer
    private lateinit var busStopRenderer: BusStopOverlay
    private lateinit var busRoutesRenderer: RoutePolylineLayer

    /**
     * The route list of the stop-details screen, looked up in the activity on each pager layout;
     * it becomes the panel's scrollable view when a stop is selected.
     */
    private var stopDetailsView: View? = null

    // Hooks the route list into the panel scrolling once the pager has laid it out,
    // and picks up the scrollable lists of the detail screens from the activity.
    private val layoutChangeListener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val binding = getBinding() ?: return
            val routeView =
                binding.viewPager.findViewById<BusRouteSelectionView>(R.id.bus_route_selection_view)
            val routeList = routeView?.routeList

            // Unregisters itself only once the route list is found; a new view adds it again.
            if (routeList != null) {
                binding.secondSlidingPanel.setScrollableView(routeList)
                binding.viewPager.removeOnLayoutChangeListener(this)
            }

            // Both lookups repeat on every pager layout pass until the route list is found; after
            // that they keep the last values found.
            stopDetailsView =
                (activity?.findViewById<BusRouteSelectionView>(R.id.bus_stop_details_route_selection_view))?.routeList
            locationStopsView = activity?.findViewById(R.id.bus_location_stops_list)
        }
    }

    private var locationStopsView: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding() ?: return
        // Taps on stop and bus markers are passed to the presenter; if there is no presenter the
        // tap is dropped.
        busStopRenderer = BusStopOverlay(binding.mapView) { clickedStop ->
            getPresenter()?.selectStop(clickedStop)
        }
        busLocationRenderer = BusLocationLayer(binding.mapView) { clickedLocation ->
            getPresenter()?.selectLocation(clickedLocation)
        }
        busRoutesRenderer = RoutePolylineLayer(binding.mapView)
        binding.viewPager.addOnLayoutChangeListener(layoutChangeListener)

        val cameraPosition = binding.mapView.map.cameraPosition
        binding.mapView.moveCameraTo(cameraPosition)
        // Registering the fragment lets onMapTap and onMapLongTap receive taps on the map itself.
        binding.mapView.map.addInputListener(this@IntroMapFragment)

        val panelLayout = binding.secondSlidingPanel
        // The bottom panel is both the drag area and a tap target; a tap expands the panel only
        // from the anchored state.
        panelLayout.setDragView(binding.bottomPanelLayout)
        val handleView = binding.bottomPanelLayout
        handleView.setOnClickListener(DragHandleClickListener(panelLayout))
    }

    /**
     * Runs the content update at once when the panel is fully collapsed or expanded; in any other
     * state it collapses the panel first and runs the update in the collapse callback. The content
     * update always comes before updateSecondaryPanel, so the anchor is measured against the
     * nested screen the update selected.
     */
    fun whenPanelReady(updatePanelContents: () -> Unit) {
        val binding = getBinding() ?: return
        val secondaryPanelLayout = binding.secondSlidingPanel ?: return
        if (secondaryPanelLayout.panelState.isCollapsed || secondaryPanelLayout.panelState.isExpanded) {
            updatePanelContents()
            updateSecondaryPanel()
        } else {
            secondaryPanelLayout.collapseCompletely {
                updatePanelContents()
                updateSecondaryPanel()
            }
        }
    }

    fun resetLocationRenderer() {
        busLocationRenderer.clear()
    }

    /**
     * Unlike whenPanelReady, this always hands the callback to collapseCompletely, even when the
     * panel is already at rest.
     */
    fun runWhenPanelIdle(callback: () -> Unit) {
        val binding = getBinding() ?: return
        val panelLayout = binding.secondSlidingPanel ?: return
        panelLayout.collapseCompletely(callback)
    }

    /**
     * Binds the presenter to this fragment and subscribes to its live data. A null selection is
     * still passed to the renderers, and only a non-null one changes the panel's scrollable view.
     */
    override fun createPresenter(): BusMapPresenter {
        return getBusInjector().getBusMapComponent().also {
            it.controller = this

            it.selectedStopLiveData.onFieldChanged { selectedStop ->
                if (selectedStop != null) {
                    updateScrollableView(stopDetailsView)
                }
                busStopRenderer.setSelectedStop(selectedStop)
            }

            it.selectedLocationLiveData.onFieldChanged { selectedLocation ->
                if (selectedLocation != null) {
                    // A selected location is sent to both the location layer and the route layer.
                    updateScrollableView(locationStopsView)
                }
                busLocationRenderer.busSelectListener(selectedLocation)
                busRoutesRenderer.tapListener(selectedLocation)
            }

            // Inside this lambda, it is the route list, not the presenter.
            it.routeItemsLiveData.onFieldChanged {
                showRoutes(it)
            }
        }
    }

    fun getSecondaryPanel(): SlidingUpPanelLayout? {
        return getBinding()?.secondSlidingPanel
    }

    /**
     * Zoom level 14 is fixed here, whatever the current zoom is.
     */
    fun centerOnUser(userLocationPoint: GeoPoint) {
        val mapView = getBinding()?.mapView ?: return
        val map = mapView.map ?: return
        map.setCameraPositionWithAnimation(
            createCameraPosition(userLocationPoint, 14f)
        )
    }

    fun showBusLocations(busLocations: PaymentLocations) {
        busLocationRenderer.setLocations(busLocations)
    }

    fun showBusStops(busStops: List<BusStop>) =
        busStopRenderer.setStops(busStops)

    /**
     * The map view gets the fragment's start and stop events through these two overrides.
     */
    override fun onStart() {
        super.onStart()
        val binding = getBinding()
        binding?.mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        val binding = getBinding()
        binding?.mapView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The renderers come with the view; a screen kept under others without one has none.
        if (::busLocationRenderer.isInitialized) {
            busLocationRenderer.onDestroy()
            busStopRenderer.destroy()
        }
    }

    /**
     * Any tap on the map asks the presenter to close the shown route; long taps are ignored below.
     */
    override fun onMapTap(map: Map, point: Point) {
        getPresenter()?.closeRouteFromUi()
    }

    override fun onMapLongTap(map: Map, point: Point) {
    }

    override val layoutId: Int
        get() = layoutRes

    /**
     * This reads slidingPanel, not secondSlidingPanel. With no nested screen, the panel is
     * anchored at once. Otherwise the anchor point is the share of the panel's height taken by the
     * nested map plus the handle: a 600 px map and 40 px handle in a 1600 px panel give 0.4.
     */
    private fun updateSecondaryPanel() {
        val binding = getBinding() ?: return
        val secondaryPanel = binding.slidingPanel
        val handleView = binding.bottomPanelLayout
        val nestedController = getSecondaryPanelController() ?: run {
            secondaryPanel.panelState = ANCHORED
            return
        }

        val mapView = nestedController.mapView ?: return
        // A map that has not been measured yet would give a wrong ratio, so the calculation then
        // waits for its layout in PanelAnchorPointListener.
        if (mapView.measuredWidth > 0 && mapView.measuredHeight > 0) {
            val anchorPoint = (mapView.height + handleView.handleHeight).toFloat() / secondaryPanel.height
            secondaryPanel.anchorPoint = anchorPoint
            // The state is set to ANCHORED on the next layout pass, after the new anchor point has
            // been applied.
            secondaryPanel.viewTreeObserver.addOnGlobalLayoutListener(
                PanelAnchoredListener(secondaryPanel, handleView, secondaryPanel)
            )
        } else {
            val vto = mapView.viewTreeObserver
            vto.addOnGlobalLayoutListener(
                PanelAnchorPointListener(mapView, handleView, secondaryPanel)
            )
        }
    }

    /**
     * The presenter's stop selection picks the nested screen: stop details if a stop is selected,
     * location details if not. Without a presenter it returns null.
     */
    private fun getSecondaryPanelController(): BusMapView? {
        val controller = getPresenter() ?: return null
        return if (controller.hasSelectedStop()) {
            val tag = "bus_home_stop_details"
            findNestedController(tag) as BusMapView
        } else {
            val tag = "bus_home_location_details"
            findNestedController(tag) as BusMapView
        }
    }

    /**
     * If no position can be computed, the camera stays. If the camera is closer in than needed and
     * any point is on screen, it also stays: at zoom 16 against a needed 12, one visible stop
     * keeps the view, and no visible stop moves it to 12. If the current zoom is at or below the
     * needed zoom, it always moves.
     */
    private fun fitCameraToPoints(mapView: MapView, points: List<GeoPoint>) {
        val map = mapView.map
        val curCameraPosition = mapView.cameraPosition
        val newCameraPosition = map.getCameraPositionToIncludePoints(points)
        if (newCameraPosition == null) {
            return
        } else if (curCameraPosition.zoom > newCameraPosition.zoom) {
            // Zoomed in closer than needed: keep the camera while any of the points is visible.
            val visibleRegion = map.visibleRegion
            if (points.any { visibleRegion.contains(it) }) {
                return
            }
        }
        mapView.moveCameraTo(newCameraPosition)
    }

    private fun updateScrollableView(view: View?) {
        getBinding()?.secondSlidingPanel?.setScrollableView(view)
    }

    /**
     * Both renderers get the list even when it is null, but the camera is fitted only for a
     * non-null list.
     */
    private fun showRoutes(routes: List<RouteItem>?) {
        busRoutesRenderer.setRoutes(routes)
        val busRoutes = routes?.map(RouteItem::getBusMapRoute)
        busLocationRenderer.setRoutes(routes)
        if (busRoutes != null) {
            fitMapToRoutes(busRoutes)
        }
    }

    /**
     * Routes whose stop lists are null add no points, so the list passed on may be empty.
     */
    private fun fitMapToRoutes(routes: List<BusMapRoute>) {
        val mapView = getBinding()?.mapView ?: return
        val points = arrayListOf<GeoPoint>()
        routes.forEach {
            it.stops?.forEach { points.add(it.location) }
            it.altStops?.forEach { points.add(it.location) }
        }
        fitCameraToPoints(mapView, points)
    }

    private class DragHandleClickListener(
        private val secondaryPanel: SlidingUpPanelLayout
    ) : View.OnClickListener {
        /**
         * Taps in the collapsed or expanded state do nothing.
         */
        override fun onClick(v: View) {
            if (secondaryPanel.panelState.isAnchored) {
                secondaryPanel.panelState = EXPANDED
            }
        }
    }

    /**
     * A one-time listener: it removes itself from the view's observer and then anchors the panel.
     * Here the view is the sliding panel itself.
     */
    private class PanelAnchoredListener(
        private val view: View,
        bottomPanel: RoundedBottomPanelLayout,
        private val slidingPanel: SlidingUpPanelLayout
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            view.apply {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this@PanelAnchoredListener)
                }
            }
            (view as SlidingUpPanelLayout).apply {
                slidingPanel.panelState = ANCHORED
            }
        }
    }

    private class PanelAnchorPointListener(
        private val view: View,
        private val bottomPanel: RoundedBottomPanelLayout,
        private val slidingPanel: SlidingUpPanelLayout
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes before the view has a non-zero size are ignored and the listener stays
            // registered. The first measured pass removes it, sets the anchor ratio and adds
            // another one-time listener that anchors the panel.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.apply {
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this@PanelAnchorPointListener)
                    }
                }
                val anchorPoint = (view.height + bottomPanel.handleHeight).toFloat() / slidingPanel.height
                slidingPanel.anchorPoint = anchorPoint

                slidingPanel.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (slidingPanel.viewTreeObserver.isAlive) {
                                slidingPanel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                            slidingPanel.apply {
                                panelState = ANCHORED
                            }
                        }
                    }
                )
            }
        }
    }
}

/*
 * Shows gas station markers on a map and acts as the presenter's controller. createPresenter hands
 * this fragment to the presenter, which pushes station lists through setStations and asks
 * computeCameraPosition for framing. Marker taps go back to the presenter's onStationClicked.
 */
package kz.velreno.ui.module.gaspayment.map

import android.os.Bundle
import android.view.View
import com.yandex.mapkit.map.CameraPosition
import kz.velreno.R
import kz.velreno.binding.ViewGasPaymentStationsMapBinding
import kz.velreno.data.entity.gas.GasStation
import kz.velreno.ui.module.gaspayment.view.GasPaymentBaseScreen
import kz.velreno.ui.module.gaspayment.view.GasStationMarkersLayer
import kz.velreno.ui.module.map.camera.getCameraPositionToIncludePoints
import kz.velreno.ui.module.map.util.GeoPoint

class GasStationsMapFragment : GasPaymentBaseScreen<ViewGasPaymentStationsMapBinding, GasStationsMapPresenter>() {

    /**
     * This stays null until onViewCreated builds it from the binding, so a setStations call made
     * earlier is silently dropped.
     */
    private var markers: GasStationMarkersLayer? = null

    override val layoutId = R.layout.view_gas_payment_stations_map

    /**
     * The controller must be set here because the presenter's lateinit controller is used as soon
     * as stations load or the camera moves.
     */
    override fun createPresenter() = gasPaymentInjector.mapComponent().apply { controller = this@GasStationsMapFragment }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()?.run {
            markers = GasStationMarkersLayer(mapView, onGasStationClicked = { getPresenter()?.onStationClicked(it) })
        }
    }

    override fun onResume() {
        super.onResume()
        getBinding()?.run {
            // The map view is started and stopped together with the fragment's resume and pause.
            mapView?.onStart()
        }
    }

    override fun onPause() {
        super.onPause()
        getBinding()?.run {
            mapView?.onStop()
        }
    }

    fun computeCameraPosition(points: List<GeoPoint>): CameraPosition? {
        // This returns null when the binding or the map is absent, and the presenter then leaves
        // the camera unchanged.
        return getBinding()?.mapView?.map?.getCameraPositionToIncludePoints(points)
    }

    fun setStations(gasStations: List<GasStation>) {
        markers?.showStations(gasStations)
    }
}

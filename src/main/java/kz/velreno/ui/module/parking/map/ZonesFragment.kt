/*
 * Hosts the parking zones map screen, which has a map view and a sliding-up panel, and hides the
 * soft keyboard when the user drags the panel downward while the keyboard is up. The injected
 * detector reports keyboard changes between onStart and onStop, and these set wasExpanded. Slide
 * callbacks, added in onViewCreated and removed in detach, compare each offset with the one before
 * it. The presenter comes from parkingComponent and gets this fragment as its controller, and the
 * map view follows the fragment's start and stop.
 */
package kz.velreno.ui.module.parking.map

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.map.CameraPosition
import kz.velreno.R
import kz.velreno.binding.ParkingMapBinding
import kz.velreno.ui.base.util.closeKeyboard
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout
import kz.velreno.ui.module.parking.common.ParkingBaseFragment
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener

class ZonesFragment : ParkingBaseFragment<ParkingMapBinding, ParkingMapPresenter>(),
    SlidingUpPanelLayout.PanelSlideListener, KeyboardVisibilityListener {

    override val layoutId: Int
        get() = R.layout.view_parking_zones

    override fun createPresenter(): ParkingMapPresenter =
        parkingComponent.parkingMapPresenter.also { presenter ->
            presenter.controller = this
        }

    /**
     * Set by injectZonesView during attach, and onStart reads it, so attach must run before
     * onStart.
     */
    lateinit var keyboardVisibilityDetector: KeyboardVisibilityDetector

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // A shown keyboard arms the hide-on-slide check in onPanelSlide; a hidden one disarms it.
        wasExpanded = visible
    }

    override fun attach(activity: Activity, savedInstanceState: Bundle?) {
        super.attach(activity, savedInstanceState)
        // This injection fills keyboardVisibilityDetector.
        parkingComponent.injectZonesView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()?.slidingPanel?.addPanelSlideListener(this)
    }

    override fun detach() {
        super.detach()
        getBinding()?.slidingPanel?.removePanelSlideListener(this)
    }

    override fun onStart() {
        super.onStart()
        getBinding()?.mapView?.onStart()
        keyboardVisibilityDetector.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        getBinding()?.mapView?.onStop()
        keyboardVisibilityDetector.removeListener(this)
    }

    override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
    }

    /**
     * -1f means no slide has been seen yet, so the first callback only records its offset.
     */
    private var lastSlideOffset = -1f
    private var wasExpanded = false

    // Hides the keyboard once the panel starts sliding down while the keyboard is shown
    override fun onPanelSlide(panel: View, slideOffset: Float) {
        if (lastSlideOffset != -1f) {
            // The offset falls as the panel moves down: 0.8 followed by 0.6 with the keyboard
            // shown closes it once, and clearing wasExpanded stops later frames from closing it
            // again.
            if (lastSlideOffset > slideOffset && wasExpanded) {
                activity?.closeKeyboard()
                wasExpanded = false
            }
        }
        lastSlideOffset = slideOffset
    }

    /**
     * Returns null when the binding or map view is absent; otherwise the map works out a camera
     * position that fits the given box.
     */
    fun boundingCameraPosition(boundingBox: BoundingBox): CameraPosition? {
        return getBinding()?.mapView?.map?.cameraPosition(boundingBox)
    }
}

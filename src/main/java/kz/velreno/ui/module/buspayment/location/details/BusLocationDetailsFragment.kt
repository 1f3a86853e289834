/*
 * Shows the details of a bus location chosen on the parent IntroMapFragment, inside that
 * fragment's secondary sliding panel. createPresenter ties the parent presenter's selected
 * location to this view model's busLocation. It also turns panel slide listening on when nothing
 * is selected and off when a location is picked. While listening, onPanelSlide maps slide progress
 * past the anchor point onto the header's right margin and the back button's alpha. detach also
 * removes the listener.
 */
package kz.velreno.ui.module.buspayment.location.details

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import kz.velreno.R
import kz.velreno.binding.BusLocationDetailsBinding
import kz.velreno.common.extensions.onFieldChanged
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout
import kz.velreno.ui.module.buspayment.BaseBusPaymentFragment
import kz.velreno.ui.module.buspayment.buslocation.BusMapView
import kz.velreno.ui.module.buspayment.buslocation.IntroMapFragment
import kz.velreno.ui.module.buspayment.buslocation.BusMapPresenter
import kz.velreno.ui.module.buspayment.model.LocationFare

class BusLocationDetailsFragment : BaseBusPaymentFragment<BusLocationDetailsBinding, BusLocationDetailsViewModel>(), BusMapView, SlidingUpPanelLayout.PanelSlideListener {

    override val layoutId: Int
        get() = R.layout.view_bus_payment_location_details

    /**
     * Zero marks the margin as not yet read, so headerRightMargin fills it on first use.
     */
    private var cachedRightMargin = 0

    private lateinit var busPaymentIntroMapController: IntroMapFragment

    override fun createPresenter(): BusLocationDetailsViewModel {
        // Requires the parent to be a IntroMapFragment with a presenter; otherwise the
        // cast or !! throws.
        busPaymentIntroMapController = parentController as IntroMapFragment
        val mapPresenter = busPaymentIntroMapController.getPresenter()!!
        // A non-null selection detaches the slide listener, and clearing the selection attaches it
        // again. Each change is then copied into this fragment's view model, if that view model
        // exists.
        mapPresenter.selectedLocationLiveData.onFieldChanged { location: LocationFare? ->
            if (location != null) {
                removePanelListener()
            } else {
                addPanelListener()
            }
            getPresenter()?.busLocation?.set(location)
        }
        return getBusInjector().getLocationDetailsComponent()
    }

    // Past the anchor point the header's right group slides out and the back button fades.
    override fun onPanelSlide(panel: View, slideOffset: Float) {
        val panelLayout = slidingPanel ?: return
        val rootView = getBinding()?.headerRightGroup ?: return
        val anchorPoint = panelLayout.getAnchorPoint()
        val totalSlideDistance = 1f - anchorPoint
        // Example: with an anchor of 0.5 and an offset of 0.75, the fraction is 0.25 / 0.5 = 0.5.
        // With a margin of 40, the right margin becomes -20 and the alpha 0.5. Offsets below the
        // anchor clamp to 0, which leaves a margin of 0 and an alpha of 1.
        val fractionVisible = ((slideOffset - anchorPoint) / totalSlideDistance).coerceAtLeast(0f)
        val newMargin = headerRightMargin * fractionVisible
        val layoutParams = rootView.layoutParams as LinearLayout.LayoutParams
        layoutParams.rightMargin = -newMargin.toInt()
        rootView.layoutParams = layoutParams
        getBinding()?.backButton?.alpha = 1f - fractionVisible
    }

    override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) = Unit

    override fun detach() {
        super.detach()
        // Stops receiving panel slides once detached.
        removePanelListener()
    }

    private val headerRightMargin: Int
        get() {
            // A real margin of 0 cannot be told apart from "unread", so in that case the layout
            // params are read again on every access.
            if (cachedRightMargin == 0) {
                cachedRightMargin = (getBinding()?.container?.layoutParams as? FrameLayout.LayoutParams)?.rightMargin ?: 0
            }
            return cachedRightMargin
        }

    private val slidingPanel: SlidingUpPanelLayout?
        get() {
            // Read from the parent on each access rather than stored, so it reflects the parent's
            // current panel.
            return busPaymentIntroMapController.getSecondaryPanel()
        }

    /**
     * The footer layout serves as this view's map view.
     */
    override val mapView: View?
        get() = getBinding()?.footerLayout

    private fun addPanelListener() {
        slidingPanel?.addPanelSlideListener(this)
    }

    private fun removePanelListener() {
        slidingPanel?.removePanelSlideListener(this)
    }
}

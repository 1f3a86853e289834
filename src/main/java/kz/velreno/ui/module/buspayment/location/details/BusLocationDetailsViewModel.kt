/*
 * Holds the selected bus location and derives every bindable label, color, stop list and payment
 * flag from it. Any change to busLocation notifies all seven derived properties, so bound views
 * refresh together. A periodic timer writes a formatted location age into messageLiveData. The
 * timer runs only while a location is set and the presenter is visible: the observer, onShow and
 * onHide each start or stop it. startPayment looks up the bus by code, stores it in BusDataHolder
 * and navigates to the payment form. Map clicks and help clicks are passed to the parent
 * BusMapPresenter.
 */
package kz.velreno.ui.module.buspayment.location.details

import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import kz.velreno.BR
import kz.velreno.R
import kz.velreno.common.extensions.onFieldChanged
import kz.velreno.util.PeriodicTimer
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BusRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.bus.BusStop
import kz.velreno.datetime.DateFormatter
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.ui.module.buspayment.buslocation.BusMapPresenter
import kz.velreno.ui.module.buspayment.busmap.RouteColors
import kz.velreno.ui.module.buspayment.model.BusDataHolder
import kz.velreno.ui.module.buspayment.model.LocationFare
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class BusLocationDetailsViewModel(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val busPaymentInteractor: BusRepository,
    private val busDataHolder: BusDataHolder,
    private val dateFormatter: DateFormatter,
    private val res: StringProvider,
    private val router: Router
) : BasePresenter<BaseView>() {

    /**
     * Handed to the request executor in startPayment and reset in onDestroy.
     */
    val loadingState = SelectionCounter()
    private val defaultLocationColor = res.getColor(RouteColors.defaultColor)

    private val locationTimer = PeriodicTimer(1000L, 0L, {
        // Ticks with no selected location change nothing, so the last message stays in place.
        val bus = busLocation.get()?.location ?: return@PeriodicTimer
        // Age of the location: time until the server update plus time since it arrived locally.
        messageLiveData.set(
            dateFormatter.formatElapsed(
                bus.serverUpdateTime?.let { serverTime ->
                    bus.localUpdateTime?.let { localTime ->
                        Duration.between(bus.date, serverTime).plus(Duration.between(localTime, Instant.now()))
                    }
                } ?: Duration.between(bus.date, Instant.now())
            )
        )
    })

    val busLocation: ObservableField<LocationFare?> = ObservableField()
    val messageLiveData = ObservableField<String>()

    init {
        busLocation.onFieldChanged { location ->
            notifyPropertyChanged(BR.stops)
            notifyPropertyChanged(BR.stopsCountLabel)
            notifyPropertyChanged(BR.paymentDisabled)
            notifyPropertyChanged(BR.locationColor)
            notifyPropertyChanged(BR.fareLabel)
            notifyPropertyChanged(BR.busCodeLabel)
            notifyPropertyChanged(BR.boardNumberLabel)
            // A location set while hidden does not start the timer; onShow starts it later. A null
            // location stops the timer whatever the visibility.
            if (location != null && isVisible) {
                locationTimer.start()
            } else if (location == null) {
                locationTimer.stop()
            }
        }
    }

    /**
     * Throws ClassCastException if the parent presenter is not a BusMapPresenter.
     */
    private val mapViewModel get() = getParentPresenter() as BusMapPresenter

    @get:Bindable
    val boardNumberLabel: String
        get() {
            val location = busLocation.get()?.location ?: return ""
            return location.boardNumber?.let { res.getFormattedString(R.string.label_bus_board_number, it) }.orEmpty()
        }

    @get:Bindable
    val locationColor: Int
        get() {
            // Falls back to the default route color both when no location is selected and through
            // fareOrDefault.
            return busLocation.get()?.fareOrDefault(defaultLocationColor) ?: defaultLocationColor
        }

    @get:Bindable
    val fareLabel: String
        get() {
            return busLocation.get()?.location?.fareName
                ?: res.getString(R.string.message_bus_payment_unavailable)
        }

    @get:Bindable
    val busCodeLabel: String
        get() {
            return busLocation.get()?.location?.busCode ?: res.getString(R.string.message_bus_not_found)
        }

    @get:Bindable
    val stops: List<BusStop>?
        get() = busLocation.get()
            ?.location?.let { route ->
                if (route.altDirection) route.mapRoute?.altStops
                else route.mapRoute?.stops
            }

    @get:Bindable
    val stopsCountLabel: String
        get() {
            val route = busLocation.get()?.location ?: return ""
            val count = stops?.size
            // The stop count is used as the plural quantity. No location or no stop list gives an
            // empty label.
            return if (count != null) res.getQuantityString(R.plurals.plural_bus_stops, count) else ""
        }

    @get:Bindable
    val paymentDisabled: Boolean
        get() {
            val route = busLocation.get()?.location
            // A missing location or a null acceptsPayment both count as payment disabled.
            return !(route?.acceptsPayment ?: false)
        }

    fun startPayment() {
        val extraId = busDataHolder.extraId
        // Without a bus code no request is made. The request is tied to lifecycleDisposables.
        // Analytics, storing the bus and navigation all happen only after a successful result.
        busLocation.get()?.location?.busCode?.let { code ->
            lifecycleDisposables.add(api.execute(
                busPaymentInteractor.getBusByCode(extraId, code),
                loadingState,
                onResult = { bus ->
                    analytics.logBusLocationPaymentButtonPressed()
                    busDataHolder.bus = bus
                    router.navigate("bus_payment_form")
                }
            ))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        loadingState.reset()
    }

    override fun onHide() {
        super.onHide()
        locationTimer.stop()
    }

    override fun onShow() {
        super.onShow()
        // Restarts the age timer that onHide stopped, but only when a location is selected.
        if (busLocation.get() != null) {
            locationTimer.start()
        }
    }

    fun onMapClicked() {
        mapViewModel.closeRoute()
    }

    fun onHelpClicked() {
        mapViewModel.expandSheet()
    }
}

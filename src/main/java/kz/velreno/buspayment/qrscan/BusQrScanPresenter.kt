/*
 * Turns the result of a bus QR scan into data-binding state for the screen. onScanResult checks
 * both the result type and the class of its data to choose one of three displays: ticket, bus or
 * invalid code. Each display fills the observable fields and plays a success or error sound. After
 * any of them, state is set to 4 and the controller stops scanning. Scan errors set state to 5,
 * which the init listener answers by clearing lastScan.
 */
package kz.velreno.buspayment.qrscan

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.R
import kz.velreno.api.result.Failure
import kz.velreno.api.result.RequestExecutor
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.haptics.HapticFeedback
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.qrscan.ui.QrScanPresenter
import kz.velreno.repository.QrRepository
import kz.velreno.sound.SoundPlayer
import kz.velreno.systemui.SystemUiController
import kz.velreno.text.format.PriceFormatter
import kz.velreno.text.format.StyledText
import kz.velreno.ui.module.buspayment.shared.util.colorForRoute
import org.threeten.bp.Duration

/**
 * Passes the shared scanning dependencies on to QrScanPresenter and keeps the string, sound and
 * price-formatting helpers for its own use.
 */
class BusQrScanPresenter(
    api: RequestExecutor,
    permissions: PermissionChecker,
    qrInteractor: QrRepository,
    private val res: StringProvider,
    private val soundPlayer: SoundPlayer,
    private val stringMaker: PriceFormatter,
    systemUi: SystemUiController,
    vibrator: HapticFeedback
) : QrScanPresenter(
        api, permissions, qrInteractor, systemUi, vibrator
) {

    /**
     * Set to 4 after any scan result and to 5 on a scan error. onHide moves 3 to 4.
     */
    val state = ObservableInt()
    val errorTitle = ObservableField<String>()
    val errorText = ObservableField<String>()

    val invalidVisible = ObservableBoolean(false)
    val busVisible = ObservableBoolean(false)

    val ticket = ObservableField<BusTicket>()
    val amount = ObservableField<CharSequence>()
    val regNumber = ObservableField<String>()
    val fareLabel = ObservableField<CharSequence>()
    val busCode = ObservableField<String>()

    val toZone = ObservableField<String>()
    val fromZone = ObservableField<String>()
    /**
     * Computed from the zone fields on every read, so it is not observable itself and a binding
     * only refreshes it when notified.
     */
    val toZoneColor: Int
        get() = colorForRoute(toZone.get())
    val fromZoneColor: Int
        get() = colorForRoute(fromZone.get())
    val suburbanVisible = ObservableBoolean(false)

    init {
        onPropertyChanged(state) {
            // The listener runs on every change of state, but only the value 5 clears lastScan.
            if (state.get() == 5) {
                lastScan = null
            }
        }
    }

    override fun onScanResult(qrText: String, qrResult: QrResult) {
        // The type and `is` check must both match. For example, a bus-payment type whose data is
        // not a Bus falls through to the invalid display.
        if (qrResult.type == QrResult.TYPE_BUS_TICKET_CHECK && qrResult.data is BusTicket) {
            showTicketInfo(qrResult.data)
        }
        else if (qrResult.type == QrResult.TYPE_BUS_PAYMENT && qrResult.data is Bus) {
            showBusInfo(qrResult.data)
        }
        else {
            showInvalidQr()
        }
        // Fields are filled before state changes, so anything observing state sees the new values.
        state.set(4)
        controller.stopScanning()
    }

    override fun onScanError(apiError: Failure<QrResult>) {
        state.set(5)
    }

    override fun onHide() {
        super.onHide()
        // Only state 3 is changed on hide; every other value is left as it was.
        if (state.get() == 3) {
            state.set(4)
        }
    }

    private fun showTicketInfo(ticket: BusTicket) {
        this.ticket.set(ticket)

        busVisible.set(false)
        regNumber.set(ticket.regNumber)

        // suburban may be null, and `== true` treats null like false. The non-suburban branch
        // leaves fromZone, toZone and fareLabel holding whatever an earlier scan set.
        if (ticket.suburban == true) {
            suburbanVisible.set(true)
            fromZone.set(ticket.fromZone)
            toZone.set(ticket.toZone)
            // the zone colour getters depend on the zones just set
            notifyPropertyChanged(11)
            notifyPropertyChanged(40)
            fareLabel.set(stringMaker.join(
                    res.getString(R.string.label_tariff),
                    ": ",
                    StyledText(ticket.fareName).apply { bold() }
            ))
        }
        else {
            suburbanVisible.set(false)
        }

        // The amount is set for every ticket, whether it is valid or not.
        amount.set(stringMaker.formatTenge(ticket.totalAmount))

        if (ticket.valid) {
            invalidVisible.set(false)
            soundPlayer.playSuccess()
        }
        else {
            invalidVisible.set(true)
            soundPlayer.playError()
            errorTitle.set(res.getString(R.string.label_bus_ticket_invalid_error))
            errorText.set(formatExpiry(ticket.validFor))
        }
    }

    private fun formatExpiry(validFor: Duration): String {
        // toHours truncates, so a validFor of 90 minutes is shown as 1.
        return res.getFormattedString(R.string.label_bus_ticket_expired, validFor.toHours())
    }

    private fun showBusInfo(bus: Bus) {
        busVisible.set(true)
        suburbanVisible.set(false)

        // Copied to a local so the null check can smart-cast it.
        val fare = bus.fare
        if (fare != null) {
            fareLabel.set(stringMaker.join(
                    res.getString(R.string.label_tariff), ": ",
                    StyledText(fare.name).apply { bold() }))
        } else {
            // Cleared so that a fare from an earlier scan is not left on screen.
            fareLabel.set(null)
        }
        busCode.set(bus.busCode)
        regNumber.set(bus.regNumber)

        soundPlayer.playSuccess()
    }

    private fun showInvalidQr() {
        busVisible.set(false)

        soundPlayer.playError()

        invalidVisible.set(true)
        errorTitle.set(res.getString(R.string.label_error))
        errorText.set(res.getString(R.string.error_invalid_qr_code))
    }
}

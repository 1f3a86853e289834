/*
 * Shows a bus ticket taken from busDataHolder. onPause registers two listeners on ticket and then
 * sets it, so a changed ticket starts or stops a countdown and refreshes the expired text and
 * background colour. The remaining time is validFor minus the time between payDate and serverTime,
 * and when the timer fires the ticket is marked expired. bindTicket fills in the visible content
 * and amount, and for suburban tickets it fills the two zones, whose colours are exposed as
 * bindable properties. The countdown is stopped on destroy.
 */
package kz.velreno.ui.module.buspayment.ticket

import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import org.threeten.bp.Duration

import kz.velreno.BR
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.RepeatingTimer
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.data.entity.core.Money
import kz.velreno.core.settings.StringProvider
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.buspayment.BusPaymentScreen
import kz.velreno.ui.module.buspayment.model.BusDataHolder
import kz.velreno.ui.module.buspayment.shared.util.colorForRoute

abstract class BusTicketViewModel(
    private val busDataHolder: BusDataHolder,
    private val res: StringProvider
) : BasePresenter<BusPaymentScreen>() {
    private var countdownTimer: RepeatingTimer? = null
    val ticket = ObservableField<BusTicket>()
    val toZone = ObservableField<String>()
    /**
     * This value is not observable by itself; updateZones notifies BR.toZoneResId and
     * BR.fromZoneResId after setting the zones, so bindings read these values again.
     */
    @get:Bindable
    val toZoneResId: Int
        get() = colorForRoute(toZone.get())
    val fromZone = ObservableField<String>()
    @get:Bindable
    val fromZoneResId: Int
        get() = colorForRoute(fromZone.get())
    val suburbanVisible = ObservableBoolean()
    val noTicketVisible = ObservableBoolean(false)
    val contentVisible = ObservableBoolean(false)
    /**
     * Starts as expired, which matches the inactive background colour set on the next line.
     */
    val expired = ObservableBoolean(true)
    val backgroundColor = ObservableInt(res.getColor(R.color.bus_inactive_ticket_color))
    val expiredText = ObservableField<String>()
    val totalAmount = ObservableField<Money>()

    /**
     * validFor is turned into whole hours by truncation, so a 90-minute validity gives 1; the
     * value is null when there is no ticket.
     */
    private fun buildExpiredText(): String =
        res.getFormattedString(R.string.label_bus_ticket_expired, ticket.get()?.validFor?.toHours())

    private fun updateExpiredState() {
        // The expired text is refreshed only on expiry; an active ticket keeps whatever text was
        // set last.
        if (expired.get()) {
            expiredText.set(buildExpiredText())
            backgroundColor.set(res.getColor(R.color.bus_inactive_ticket_color))
        } else {
            backgroundColor.set(res.getColor(R.color.bus_active_ticket_color))
        }
    }

    private fun startCountdown() {
        // The ticket is marked expired first, so a ticket without serverTime or payDate stays
        // expired and no timer is created.
        ticket.get()?.let { busTicket ->
            expired.set(true)
            busTicket.serverTime?.let { serverTime ->
                busTicket.payDate?.let { payDate ->
                    val elapsed = Duration.between(payDate, serverTime)
                    val remainingTime = busTicket.validFor.minus(elapsed)
                    // A negative remainder returns before any timer is built; a remainder of
                    // exactly zero counts as valid and schedules a timer with a zero delay.
                    if (remainingTime.isNegative()) {
                        expired.set(true)
                        return
                    } else {
                        expired.set(false)
                    }
                    // Any earlier timer is stopped before a new one is built, so only one
                    // countdown is pending.
                    stopCountdown()
                    // The timer's action marks the ticket expired, recolours it through
                    // updateExpiredState and clears its own reference.
                    countdownTimer = RepeatingTimer(
                        initialDelayMillis = remainingTime.toMillis(),
                        action = {
                            expired.set(true)
                            updateExpiredState()
                            countdownTimer = null
                        }
                    )
                    countdownTimer?.start()
                }
            }
        }
    }

    private fun stopCountdown() {
        countdownTimer?.stop()
        countdownTimer = null
    }

    private fun updateZones() {
        toZone.set(ticket.get()?.toZone)
        fromZone.set(ticket.get()?.fromZone)
        notifyPropertyChanged(BR.fromZoneResId)
        notifyPropertyChanged(BR.toZoneResId)
    }

    fun bindTicket() {
        contentVisible.set(true)
        // Without a ticket, only the no-ticket message is shown, and totalAmount keeps its
        // previous value.
        ticket.get()?.also {
            noTicketVisible.set(false)
            totalAmount.set(it.totalAmount)
        } ?: noTicketVisible.set(true)
        // A null suburban value counts as not suburban, so the zone fields are left unchanged.
        if (ticket.get()?.suburban == true) {
            suburbanVisible.set(true)
            updateZones()
        } else {
            suburbanVisible.set(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // The first listener starts the countdown when the ticket has an id and stops it
        // otherwise; the second listener refreshes the expired text and colour.
        ticket.onPropertyChanged {
            if (ticket.get()?.id != null) {
                startCountdown()
            } else {
                stopCountdown()
            }
        }.removeOnHide(ticket)
        ticket.onPropertyChanged {
            updateExpiredState()
        }.removeOnHide(ticket)
        // The ticket is set only after both listeners are registered, so they react to it;
        // ObservableField sends no notification when the new value equals the current one.
        ticket.set(busDataHolder.busTicket)
        getView()?.enableSecureFlag()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending countdown and drops the reference to it.
        stopCountdown()
    }
}

/*
 * Builds intents that start BusPaymentActivity with the extras its launch handling reads: a bus id
 * and title, a bus or ticket, and a QR code.
 */
package kz.velreno.ui.module.buspayment

import android.content.Intent
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.navigation.BaseView

fun BaseView.getBusPaymentIntent(
    extraId: Int? = null,
    title: String? = null,
    bus: Bus? = null,
    qrCode: String? = null
): Intent {
    return Intent(getActivity(), BusPaymentActivity::class.java).apply {
        // The title key is written only with an id; a null title makes the activity fall back to
        // its own title for that id.
        if (extraId != null) {
            putExtra("extraId", extraId)
            putExtra("EXTRA_BUS_TITLE", title)
        }
        // Bus and QR code go in only as a pair, since the activity ignores either without the
        // other.
        if (bus != null && qrCode != null) {
            putExtra("EXTRA_BUS", bus)
            putExtra("EXTRA_QR_CODE", qrCode)
        }
    }
}

fun BaseView.getBusTicketCheckIntent(
    busTicket: BusTicket?,
    qrCode: String?
): Intent {
    return Intent(getActivity(), BusPaymentActivity::class.java).apply {
        if (busTicket != null && qrCode != null) {
            putExtra("EXTRA_BUS_TICKET", busTicket)
            putExtra("EXTRA_QR_CODE", qrCode)
        }
    }
}

fun BaseView.launchBusPaymentActivity(busType: Int, serviceName: String) {
    startActivityWithIntent(getBusPaymentIntent(extraId = busType, title = serviceName))
}

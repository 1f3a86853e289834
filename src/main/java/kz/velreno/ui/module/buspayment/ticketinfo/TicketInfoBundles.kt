/*
 * Builds argument bundles for the ticket-info screen, either a last-ticket flag or a ticket id
 * with an optional review flag.
 */
package kz.velreno.ui.module.buspayment.ticketinfo

import android.os.Bundle
import kz.velreno.util.bundleOf

fun lastTicketArgs(): Bundle {
    return bundleOf("shouldShowLastTicket" to true)
}

fun ticketArgs(
    ticketId: Int,
    shouldShowSendReview: Boolean = false
): Bundle {
    return bundleOf(
        "ticketId" to ticketId,
        "shouldShowSendReview" to shouldShowSendReview
    )
}

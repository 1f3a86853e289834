/*
 * Holds a seat's row and number labels, plus an optional label.
 */
package kz.velreno.domain.payment.details

class SeatLabel(
        val label: String? = null,
        val rowLabel: String,
        val numLabel: String)

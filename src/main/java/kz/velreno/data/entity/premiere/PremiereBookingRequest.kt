/*
 * Carries a booking request: the show id plus two lists of seat identifiers, regular seats and
 * promo seats.
 */
package kz.velreno.data.entity.premiere

data class PremiereBookingRequest(
    val showId: Long,
    val seats: List<String>,
    val promoSeats: List<String>
)

/*
 * Pairs two flags: whether the service is on and whether a review exists.
 */
package kz.velreno.data.entity.impression

data class ImpressionAvailability(
    val serviceIsOn: Boolean,
    val hasReview: Boolean
)

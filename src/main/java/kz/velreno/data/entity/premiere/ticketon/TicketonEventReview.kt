package kz.velreno.data.entity.premiere.ticketon

import org.threeten.bp.Instant

/**
 * ratingVelreno is text here, while the request sends it as Int.
 */
data class TicketonEventReview(
    val author: String,
    val ratingVelreno: String,
    val text: String,
    val date: Instant
)

/*
 * Request body for posting a review, with an integer rating and optional text.
 */
package kz.velreno.data.entity.premiere.ticketon

data class TicketonEventReviewRequest(
   val ratingVelreno: Int,
   val text: String?
)

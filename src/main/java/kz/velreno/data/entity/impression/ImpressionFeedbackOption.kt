/*
 * A single feedback choice with its id, display text and rating.
 */
package kz.velreno.data.entity.impression

data class ImpressionFeedbackOption(
    val id: Int,
    val value: String,
    val rating: Int
)

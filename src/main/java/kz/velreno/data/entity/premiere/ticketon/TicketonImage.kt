/*
 * Wraps one nullable image URL; TicketonPlace holds a list of these.
 */
package kz.velreno.data.entity.premiere.ticketon

data class TicketonImage(
    val url: String?
)

/*
 * A minimal event view exposing genre, id, image and name as non-null strings.
 */
package kz.velreno.data.entity.premiere.ticketon

interface TicketonEventInfo {
    val eventGenre: String

    val eventId: String

    val eventImage: String

    val eventName: String
}

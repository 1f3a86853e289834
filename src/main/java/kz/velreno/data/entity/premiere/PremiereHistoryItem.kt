/*
 * Represents one past purchase read from JSON, with the showDate key mapped to showTime and
 * eventName/eventId serving TicketonEventInfo. canReview is recomputed on each read.
 */
package kz.velreno.data.entity.premiere

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.premiere.ticketon.TicketonEventInfo
import org.threeten.bp.OffsetDateTime

data class PremiereHistoryItem(
        override val eventName: String,
        val eventImageUrl: String,
        val placeImageUrl: String?,
        val genre: String?,
        val placeId: Long?,
        val placeName: String?,
        val code: String?,
        val expire: String?,
        val show: String?,
        @SerializedName("showDate")
        val showTime: OffsetDateTime?,
        val price: Money?,
        val sum: Money?,
        override val eventId: String,
        val saleId: Int,
        val reservationId: String?,
        val invoiceId: Long,
        val tickets: List<PremiereTicket>?,
        var reviewSubmitted: Boolean,
        val reviewAvailable: Boolean
) : Serializable , TicketonEventInfo {
    /**
     * True if a review is available and has not been submitted yet
     */
    val canReview: Boolean
        get() = reviewAvailable && !reviewSubmitted

    /**
     * Returns eventImageUrl as the interface's eventImage.
     */
    override val eventImage: String
        get() = eventImageUrl

    /**
     * genre is nullable and toString on a null genre returns the text "null", so this never
     * returns null.
     */
    override val eventGenre: String
        get() = genre.toString()
}

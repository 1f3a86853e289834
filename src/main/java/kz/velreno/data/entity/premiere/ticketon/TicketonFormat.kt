/*
 * A named screening format with its shows. eventId and placeId are outside the constructor and
 * stay null until code assigns them.
 */
package kz.velreno.data.entity.premiere.ticketon

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.premiere.PremiereShow

data class TicketonFormat(
    @SerializedName("formatName")
    val name: String?,
    val shows: List<PremiereShow>?
) {
    var eventId: String? = null
    var placeId: Long? = null
}

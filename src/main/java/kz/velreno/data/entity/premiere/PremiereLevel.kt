/*
 * Holds one level of a premiere venue as parsed from JSON: its seats, map objects, price types,
 * color, outline coordinates and counts kept as strings. It also derives a label from the name,
 * computed on first read.
 */
package kz.velreno.data.entity.premiere

import com.google.gson.annotations.SerializedName
import kz.velreno.common.extensions.extractDigits
import kz.velreno.data.entity.misc.Coordinate
import java.io.Serializable

data class PremiereLevel(
    val id: Long,
    val name: String?,

    val seats: List<PremiereSeat>?,
    val objects: List<PremiereObject>?,
    @SerializedName("types") val priceTypes: List<PremierePriceType>?,
    val color: String?,
    val coordinates: List<Coordinate>?,

    val hasFreePlaces: Boolean,

    @SerializedName("seats_count") val seatsCount: String?,
    @SerializedName("seats_fee") val seatsFee: String?,
    @SerializedName("display_num") val displayNum: String?,
    val extraInfo: String?
) : Serializable {

    /**
     * The cache fields sit in the class body, not the constructor, so equals, hashCode and copy
     * ignore them.
     */
    private var _label: String? = null
    /**
     * A separate flag is needed because the computed label can itself be null, so null cannot mean
     * "not yet computed"; a null name caches null.
     */
    private var _labelInitialized = false

    val label: String?
        get() {
            if (!_labelInitialized) {
                _label = name?.extractDigits()

                _labelInitialized = true
            }

            return _label
        }
}

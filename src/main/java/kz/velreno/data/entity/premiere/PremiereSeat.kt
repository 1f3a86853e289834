/*
 * Holds one seat's drawing geometry and sale data, with Gson filling priceZone from the JSON key
 * "type". isAvailable stays false until setPriceTypesForLevel supplies matching price types.
 */
package kz.velreno.data.entity.premiere

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PremiereSeat(
    val id: String,
    val level: String,
    val rot: Int,
    val row: String,
    val num: Int,
    @SerializedName("type") val priceZone: String,
    val sale: Int,
    val status: Int,
    val count: Int,
    val busy: String?,
    val w: Float,
    val h: Float,
    val x: Float,
    val y: Float
) : Serializable {

    var priceTypes: List<PremierePriceType>? = null
        private set

    private fun isBusy() = busy == "1"

    val isAvailable: Boolean
        get() = !isBusy() && !priceTypes.isNullOrEmpty()

    /**
     * Keeps the level's price types whose zone equals priceZone; a null list on the level leaves
     * priceTypes null.
     */
    fun setPriceTypesForLevel(level: PremiereLevel) {
        priceTypes = level.priceTypes?.filter { it.zone == priceZone }
    }

    fun getSeatInfoForRequest(priceType: PremierePriceType): String {
        // Only non-promo discounts send their own type; everything else is sent as "0"
        val id = if (priceType.isDiscount && !priceType.isPromo) priceType.type else "0"
        // For example, level "A", row "3", num 7, count 1 and a non-discount type give
        // "A-3-7-0-1".
        return "${level}-${row}-${num}-${id}-${count}"
    }
}

/*
 * Fare with its own default prices and an optional zone tree; amounts missing from Gson fall back
 * to Money.ZERO.
 */
package kz.velreno.data.entity.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kz.velreno.data.entity.core.Money

/**
 * isSuburban maps from the suburban key; zones nests BusDepartureZone entries, each holding
 * BusArrivalZone destinations with their own prices.
 */
data class BusFare(
    val id: Int,
    val name: String?,
    val integrationId: Int?,
    @SerializedName("adultAmount") private val _adultPrice: Money?,
    @SerializedName("childAmount") private val _childPrice: Money?,
    @SerializedName("preferentialAmount") private val _preferentialPrice: Money?,
    @SerializedName("suburban") val isSuburban: Boolean,
    val zones: List<BusDepartureZone>? = null,
) : BusFarePrices, Serializable {

    /**
     * Gson bypasses Kotlin null checks, so the nullable backing fields are exposed only through
     * these getters.
     */
    override val adultPrice: Money
        get() = _adultPrice ?: Money.ZERO

    override val childPrice: Money
        get() = _childPrice ?: Money.ZERO

    override val preferentialPrice: Money
        get() = _preferentialPrice ?: Money.ZERO
}

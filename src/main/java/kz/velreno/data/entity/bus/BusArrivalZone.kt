/*
 * Destination zone with adult, child and preferential prices, where amounts missing from Gson read
 * as Money.ZERO.
 */
package kz.velreno.data.entity.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kz.velreno.data.entity.core.Money

data class BusArrivalZone(
    override val zoneId: Int,
    override val zoneNumber: String?,
    @SerializedName("adultAmount") private val _adultPrice: Money?,
    @SerializedName("childAmount") private val _childPrice: Money?,
    @SerializedName("preferentialAmount") private val _preferentialPrice: Money?
) : Serializable, BusZone, BusFarePrices {

    /**
     * Gson can leave the private backing fields null despite Kotlin types, so the public prices
     * are always read through these fallbacks.
     */
    override val adultPrice: Money
        get() = _adultPrice ?: Money.ZERO

    override val childPrice: Money
        get() = _childPrice ?: Money.ZERO

    override val preferentialPrice: Money
        get() = _preferentialPrice ?: Money.ZERO

    /**
     * Equal to any BusZone with the same zoneId, including a BusDepartureZone, so a set keeps one
     * of the two; prices and zoneNumber are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return zoneId == (other as? BusZone)?.zoneId
    }

    override fun hashCode(): Int = zoneId.hashCode()
}

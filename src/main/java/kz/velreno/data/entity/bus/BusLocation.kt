/*
 * Holds one reported bus position with its route, board number, coordinates, speed and heading.
 * Route endpoints come from the attached map route, which starts null.
 */
package kz.velreno.data.entity.bus

import com.google.gson.annotations.SerializedName
import kz.velreno.ui.module.map.util.GeoPoint
import org.threeten.bp.Instant

data class BusLocation(
    override val routeNumber: String?,
    @SerializedName("boardNumber")
    val _boardNumber: String?,
    val location: GeoPoint,
    val speed: Double,
    val heading: Float,
    val altDirection: Boolean,
    val date: Instant,
) : BusInfo {
    /**
     * Body properties like these are left out of the data-class equals, hashCode and copy, so two
     * locations that differ only here compare equal.
     */
    override var fareName: String? = null
    override var regNumber: String? = null
    override var busCode: String? = null
    /**
     * Gives a non-null view of the serialized board number and throws NullPointerException when it
     * is absent.
     */
    val boardNumber: String
        get() = _boardNumber!!

    var mapRoute: BusMapRoute? = null
    override val startPoint: String?
        get() = mapRoute?.busRoute?.startPoint
    override val endPoint: String?
        get() = mapRoute?.busRoute?.endPoint

    var serverUpdateTime: Instant? = null
    var localUpdateTime: Instant? = null
    val acceptsPayment: Boolean
        get() = busCode != null
}

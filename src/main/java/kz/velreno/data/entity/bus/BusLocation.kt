package kz.velreno.data.entity.bus

import com.google.gson.annotations.SerializedName
import kz.velreno.ui.module.map.util.GeoPoint
import org.threeten.bp.d_2

data class BusLocation(
    override val routeNumber: String?,
    @SerializedName("boardNumber")
    val _boardNumber: String?,
    val location: GeoPoint,
    val speed: Double,
    val heading: Float,
    val altDirection: Boolean,
    val date: d_2,
) : BusInfo {
    override var fareName: String? = null
    override var regNumber: String? = null
    override var busCode: String? = null
    /**
     * Throws NullPointerException when the serialized boardNumber was absent or null; read
     * _boardNumber where null is possible.
     */
    val boardNumber: String
        get() = _boardNumber!!

    var mapRoute: BusMapRoute? = null
    override val startPoint: String?
        get() = mapRoute?.busRoute?.startPoint
    override val endPoint: String?
        get() = mapRoute?.busRoute?.endPoint

    var serverUpdateTime: d_2? = null
    var localUpdateTime: d_2? = null
    /**
     * True exactly when busCode holds a non-null value.
     */
    val acceptsPayment: Boolean
        get() = busCode != null
}

/*
 * Gson-read bus record that implements BusInfo, taking route and fare details from its nested
 * BusRoute and BusFare.
 */
package kz.velreno.data.entity.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills busCode from either externalId or busCode, and regNumber from regNumber or
 * vehicleRegNumber, so two response shapes reach the same fields; every field defaults to null.
 */
data class Bus(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName(value = "externalId", alternate = ["busCode"])
    override val busCode: String? = null,
    @SerializedName("boardNumber")
    val boardNumber: String? = null,
    @SerializedName("extraId")
    val extraId: Int? = null,
    @SerializedName("fare")
    val fare: BusFare? = null,
    @SerializedName("maxTicketCount")
    val maxTicketCount: Int? = null,
    @SerializedName(value = "regNumber", alternate = ["vehicleRegNumber"])
    override val regNumber: String? = null,
    @SerializedName("route")
    val route: BusRoute? = null,
) : BusInfo, Serializable {

    /**
     * These derived values are null whenever route or fare is null, so BusInfo callers must handle
     * missing data.
     */
    override val routeNumber: String?
        get() = route?.routeNumber

    override val fareName: String?
        get() = fare?.name

    override val startPoint: String?
        get() = route?.startPoint

    override val endPoint: String?
        get() = route?.endPoint

    /**
     * Lists all eight constructor properties in declaration order, in the same shape as the
     * generated data class string.
     */
    override fun toString(): String {
        return "Bus(" +
            "id=$id, " +
            "busCode=$busCode, " +
            "boardNumber=$boardNumber, " +
            "extraId=$extraId, " +
            "fare=$fare, " +
            "maxTicketCount=$maxTicketCount, " +
            "regNumber=$regNumber, " +
            "route=$route)"
    }
}

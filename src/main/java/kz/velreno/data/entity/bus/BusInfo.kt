/*
 * Read-only bus details where every property may be null; Bus implements it.
 */
package kz.velreno.data.entity.bus

interface BusInfo {
    val busCode: String?
    val regNumber: String?
    val routeNumber: String?
    val fareName: String?

    val startPoint: String?
    val endPoint: String?
}

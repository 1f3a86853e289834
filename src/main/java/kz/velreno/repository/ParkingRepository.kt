/*
 * Turns ParkingApi calls into Single<Result<...>> values through ResponseParser, and keeps
 * in-memory caches of parking zones, tagged with their city, and of the user's vehicles.
 * fetchParkingZone answers from the zone cache when the city matches. Otherwise it loads every
 * zone for that city, refilling the cache, and picks the requested one with ZoneNumberMatcher.
 * fetchVehicles fills the vehicle cache. A successful add empties it, and a successful delete
 * replaces it with the returned list. clearAll is registered with the logout observer at
 * construction and drops both caches. The class also derives reminder durations from a parking
 * time limit.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.core.api.result.ApiCallSuccess
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.service.ParkingApi
import kz.velreno.data.entity.parking.ParkingAddVehicleRequest
import kz.velreno.data.entity.parking.ParkingCostCalculationRequest
import kz.velreno.data.entity.parking.ParkingCostCalculationResult
import kz.velreno.data.entity.parking.ParkingOpenBarrierRequest
import kz.velreno.data.entity.parking.ParkingPaymentByExtraIdRequest
import kz.velreno.data.entity.parking.ParkingPaymentRequest
import kz.velreno.data.entity.parking.ParkingPaymentResponse
import kz.velreno.data.entity.parking.ParkingQrProlongRequest
import kz.velreno.data.entity.parking.ParkingReservation
import kz.velreno.data.entity.parking.ParkingVehicle
import kz.velreno.data.entity.parking.ParkingVehicleType
import kz.velreno.data.entity.parking.ParkingZone
import kz.velreno.ui.module.parking.timer.ParkingNotifyTime

class ParkingRepository(
    logoutInteractor: LogoutObserver,
    private val parkingApi: ParkingApi,
    private val responseParser: ResponseParser
) {

    private var cachedZones: List<ParkingZone>? = null
    /**
     * City the cached zones belong to; a cache hit in fetchParkingZone requires this to equal the
     * requested city.
     */
    private var cachedZonesCityId: Int? = null
    private var cachedVehicles: List<ParkingVehicle>? = null


    init {
        // Drop cached data when the user logs out
        logoutInteractor.observeLogoutWith(this::clearAll)
    }

    fun clearAll() {
        cachedVehicles = null
        cachedZones = null
    }

    fun fetchParkingZones(cityId: Int): Single<Result<List<ParkingZone>>> {
        return parkingApi.getParkingZones(cityId)
                .map {
                    val result = responseParser.toResult(it)
                    // Stores the parsed value and its city, so later single-zone lookups for this
                    // city skip the network.
                    cachedZones = result.value
                    cachedZonesCityId = cityId
                    result
                }
    }

    fun fetchParkingZone(cityId: Int, number: String): Single<Result<ParkingZone>> {
        val cachedZones = cachedZones
        return if (cachedZones != null && cachedZonesCityId == cityId) {
            // The success result carries find's outcome, so it holds null when no cached zone has
            // that number.
            Single.just(ApiCallSuccess(cachedZones.find { parkingZone -> parkingZone.number == number }))
        } else {

            // Fetching the full list here also refreshes the zone cache as a side effect of
            // fetchParkingZones.
            fetchParkingZones(cityId).map(ZoneNumberMatcher(number))
        }
    }


    fun fetchVehicles(): Single<Result<List<ParkingVehicle>>> {
        // Local copy lets the null check smart-cast, since the field is mutable.
        val vehicles = cachedVehicles
        return if (vehicles != null) {
            Single.just(ApiCallSuccess(vehicles))
        } else {
            clearVehicles()
            parkingApi.getVehicles()
                    .map {
                        val result = responseParser.toResult(it)
                        // The next call is served from this cache until clearVehicles, clearAll or
                        // a delete changes it.
                        cachedVehicles = result.value
                        result
                    }
        }
    }


    fun fetchReservation(id: Long, vehicleId: Long? = null, regNumber: String) = parkingApi
            .getParkingReservationDetails(id, vehicleId, regNumber)
            .map(responseParser.mapper())

    fun payByZoneId(zoneId: Long, paymentRequest: ParkingPaymentRequest) =
            parkingApi.payParkingZone(
                    paymentRequest.paymentUUID,
                    zoneId,
                    paymentRequest
            )
                    .map(responseParser.mapper())

    fun prolongQrParking(reservationId: Long, prolongRequest: ParkingQrProlongRequest) =
            parkingApi.prolongParkingReservation(
                    reservationId,
                    prolongRequest
            )
                    .map(responseParser.mapper())


    fun payByExtraId(
        extraId: Long,
        paymentRequest: ParkingPaymentByExtraIdRequest
    ): Single<Result<ParkingPaymentResponse>> {
        return parkingApi.payParkingByExtraId(
                paymentRequest.paymentUUID,
                extraId,
                paymentRequest
        )
                .map(responseParser.mapper())
    }

    fun fetchVehicleTypes(): Single<Result<List<ParkingVehicleType>>> {
        return parkingApi.getVehicleTypes()
                .map(responseParser.mapper())
    }

    fun addVehicle(addVehicleRequest: ParkingAddVehicleRequest): Single<Result<kotlin.Any>> {
        return parkingApi.addVehicle(addVehicleRequest)
                .map { response ->
                    val result = responseParser.toResult(response)

                    // Only a successful add empties the cache, so the next fetchVehicles reloads
                    // the list including the new vehicle.
                    if (response.isSuccessful) {
                        clearVehicles()
                    }

                    result
                }
    }

    fun deleteVehicle(vehicleId: Long): Single<Result<List<ParkingVehicle>>> {
        return parkingApi.deleteVehicle(vehicleId)
                .map { response ->

                    val result = responseParser.toResult(response)

                    if (response.isSuccessful) {
                        clearVehicles()
                        // The delete response carries the remaining vehicles, which directly
                        // become the new cache.
                        cachedVehicles = result.value
                    }

                    result
                }
    }

    fun clearVehicles() {
        cachedVehicles = null
    }


    fun calculatePrice(
        zoneId: Long,
        request: ParkingCostCalculationRequest
    ): Single<Result<ParkingCostCalculationResult>> {
        return parkingApi.calculateParkingCost(zoneId, request)
                .map(responseParser.mapper())
    }

    fun fetchAllReservations(): Single<Result<List<ParkingReservation>>> {
        return parkingApi.getReservations()

                .map { response ->
                    val result = responseParser.toResult(response)

                    // Each reservation is initialised before callers see it; a result with no
                    // value skips this.
                    result.value
                            ?.forEach(ParkingReservation::init)

                    result
                }
    }


    fun openBarrier(zoneId: Long, openBarrierRequest: ParkingOpenBarrierRequest): Single<Result<Boolean>> {
        return parkingApi.openBarrier(zoneId, openBarrierRequest)
                .map(responseParser.mapper())

    }

    fun getMaxDuration(timeLimit: Int): Int {
        // Caps the duration at five below the limit and at most 25, e.g. a limit of 20 gives 15, a
        // limit of 40 gives 25.
        return minOf(timeLimit - 5, 25)
    }

    fun buildDurationOptions(timeLimit: Int): List<ParkingNotifyTime> {
        val maxDuration = getMaxDuration(timeLimit)
        // Multiples of five up to the cap: a limit of 20 gives 5, 10 and 15; a limit of 10 gives
        // only 5; a limit under 10 gives an empty list.
        return (5..maxDuration step 5).map { ParkingNotifyTime(it) }
    }
}

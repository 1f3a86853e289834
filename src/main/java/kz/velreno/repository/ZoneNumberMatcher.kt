/*
 * An RxJava Function that narrows a zone-list result to the zone whose number matches, yielding
 * null when none does.
 */
package kz.velreno.repository

import io.reactivex.functions.Function
import kz.velreno.api.result.Result
import kz.velreno.data.entity.parking.ParkingZone

class ZoneNumberMatcher(
    private val number: String
) : Function<Result<List<ParkingZone>>, Result<ParkingZone>> {

    override fun apply(result: Result<List<ParkingZone>>): Result<ParkingZone> {
        return result.mapToType { list ->
            list?.find { it.number == number }
        }
    }
}

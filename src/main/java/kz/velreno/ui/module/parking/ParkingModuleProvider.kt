/*
 * Creates parking objects that need the activity, here a marker factory bound to it.
 */
package kz.velreno.ui.module.parking

import kz.velreno.ui.module.parking.common.ParkingMarkerFactory

class ParkingModuleProvider(private val parkingActivity: ParkingActivity) {

    fun provideParkingMarkerFactory(): ParkingMarkerFactory {
        return ParkingMarkerFactory(parkingActivity)
    }
}

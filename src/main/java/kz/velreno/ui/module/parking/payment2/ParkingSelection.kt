/*
 * Holds an optional parking zone, title and amount that only the class itself can set.
 */
package kz.velreno.ui.module.parking.payment2

import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.parking.ParkingZone

class ParkingSelection {
    var zone: ParkingZone? = null
        private set
    var title: String? = null
        private set
    var amount: Money? = null
        private set
}

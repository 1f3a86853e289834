/*
 * Holds a chosen station, pump and pistol as one mutable, serializable selection.
 */
package kz.velreno.data.entity.gas

import java.io.Serializable

data class GasPistolSelection(
    var station: GasStation? = null,
    var pump: GasPump? = null,
    var pistol: GasPistol? = null
): Serializable {

    /**
     * Copies all three only when the other has all three; otherwise it changes nothing and returns
     * false, so no partial mix arises.
     */
    fun assignFrom(other: GasPistolSelection): Boolean {
        val newStation = other.station
        val newPump = other.pump
        val newPistol = other.pistol

        return if (newStation != null && newPump != null && newPistol != null) {
            station = newStation
            pump = newPump
            pistol = newPistol
            true
        } else {
            false
        }
    }

    val isComplete: Boolean get() = station != null && pump != null && pistol != null
}

/*
 * Holds a departure and arrival choice for one bus fare as two indexes: departureIndex into the
 * fare's zones and arrivalIndex into that departure's destinations. The starting choice comes from
 * the constructor zones when both are found, else from zone ids saved in BusPrefs, else index 0
 * for both. Changing the departure refills destinations and re-aims arrivalIndex. saveSelection
 * stores the ids and reports the pair to the delegate.
 */
package kz.velreno.ui.module.buspayment.zone

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.base.BasePresenter
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusArrivalZone
import kz.velreno.data.entity.bus.BusDepartureZone
import kz.velreno.preferences.BusPrefs
import kz.velreno.ui.module.buspayment.BusPaymentScreen

class ZonePickerPresenter(
    bus: Bus,
    private val delegate: BusPaymentFormView,
    private val busPrefs: BusPrefs,
    departureZone: BusDepartureZone?,
    arrivalZone: BusArrivalZone?
) : BasePresenter<BusPaymentScreen>() {

    val destinations = ObservableField<List<BusArrivalZone>?>()
    val departureIndex = ObservableInt(0)
    val arrivalIndex = ObservableInt(0)

    val zones: List<BusDepartureZone> = bus.fare!!.zones!!
    val busCode: String? = bus.busCode
    val fareName: String? = bus.fare!!.name

    init {
        val restoredFromArgs = departureZone != null && arrivalZone != null &&
            selectZones(departureZone, arrivalZone)

        if (!restoredFromArgs) {
            restoreSavedSelection()
        }

        // Registered after the starting indexes are written, so those writes do not go through
        // onDepartureChanged.
        departureIndex.onPropertyChanged(::onDepartureChanged)
        destinations.set(selectedDepartureZone?.destinations)
    }

    private fun selectZones(departure: BusDepartureZone, arrival: BusArrivalZone): Boolean {
        val di = zones.indexOfFirst { it == departure }
        if (di < 0) return false
        val ai = zones[di].destinations?.indexOfFirst { it == arrival } ?: -1
        if (ai < 0) return false
        departureIndex.set(di)
        arrivalIndex.set(ai)
        return true
    }

    private fun restoreSavedSelection() {
        val savedDep = busPrefs.getDepartureZone()
        val savedArr = busPrefs.getArrivalZone()

        // A -1 from either preference means nothing is saved, and both indexes stay at 0.
        if (savedDep == -1 || savedArr == -1) return

        val di = zones.indexOfFirst { it.zoneId == savedDep }
        if (di < 0) return

        val ai = zones[di].destinations?.indexOfFirst { it.zoneId == savedArr } ?: -1
        if (ai < 0) return

        departureIndex.set(di)
        arrivalIndex.set(ai)
    }

    /**
     * Keeps the same arrival zone when the new departure also offers it. The previous arrival is
     * read before destinations is replaced. Example: arrival zoneId 7 sat at index 3 and is at
     * index 1 in the new list, so arrivalIndex becomes 1. If it is missing, arrivalIndex becomes
     * 0.
     */
    private fun onDepartureChanged() {
        val previousArrival = selectedArrivalZone
        destinations.set(selectedDepartureZone?.destinations)
        if (previousArrival != null) {
            val matchIndex = destinations.get()?.indexOfFirst { it.zoneId == previousArrival.zoneId } ?: -1
            arrivalIndex.set(if (matchIndex >= 0) matchIndex else 0)
        } else {
            arrivalIndex.set(0)
        }
    }

    private val selectedArrivalZone: BusArrivalZone?
        get() = destinations.get()?.getOrNull(arrivalIndex.get())

    private val selectedDepartureZone: BusDepartureZone?
        get() = zones.getOrNull(departureIndex.get())

    fun saveSelection() {
        // Nothing is saved or reported unless both zones resolve.
        val departure = selectedDepartureZone ?: return
        val arrival = selectedArrivalZone ?: return
        busPrefs.setDepartureZone(departure.zoneId)
        busPrefs.setArrivalZone(arrival.zoneId)
        delegate.onZoneSelected(departure, arrival)
    }

    // Selects the reverse trip: the current arrival zone becomes the departure and vice versa.
    fun syncSelectionFromArrival() {
        val departure = selectedDepartureZone ?: return
        val arrival = selectedArrivalZone ?: return
        val di = zones.indexOfFirst { it.zoneId == arrival.zoneId }
        if (di >= 0) {
            val ai = zones[di].destinations?.indexOfFirst { it.zoneId == departure.zoneId } ?: -1
            if (ai >= 0) {
                // arrivalIndex is written after departureIndex, so it overrides any reset from
                // onDepartureChanged. Nothing changes if the arrival is not a departure zone or
                // does not lead back to the current departure.
                departureIndex.set(di)
                arrivalIndex.set(ai)
            }
        }
    }
}

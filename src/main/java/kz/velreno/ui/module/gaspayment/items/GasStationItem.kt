/*
 * Repeater list row for one gas station that holds observable text, a selection flag and a marker
 * icon for data binding. Setting liters refreshes the text, and setSelected keeps the flag and the
 * icon in step.
 */
package kz.velreno.ui.module.gaspayment.items

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.R
import kz.velreno.data.entity.gas.GasStation
import kz.velreno.ui.base.util.formatDistance
import kz.velreno.ui.widget.repeater.TypedItem

class GasStationItem(
        val gasStation: GasStation
) : TypedItem {
    var liters: Float? = null
        set(value) {
            field = value
            // A null value clears the text to an empty string instead of leaving the old value.
            litersText.set(value?.let { formatDistance(it) } ?: "")
        }

    val litersText = ObservableField<CharSequence>()
    val selected = ObservableBoolean()
    val markerIcon = ObservableInt(R.drawable.ic_address_marker)

    /**
     * Call this rather than selected.set, so the marker icon switches together with the flag.
     */
    fun setSelected(selected: Boolean) {
        this.selected.set(selected)
        markerIcon.set(if (selected) {
            R.drawable.ic_address_marker_selected
        } else {
            R.drawable.ic_address_marker
        })
    }

    override fun getViewType(): Int = R.layout.item_gas_station
}

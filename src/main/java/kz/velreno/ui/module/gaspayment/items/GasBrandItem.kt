/*
 * Repeater list entry for a fuel brand whose stations become its child rows; the expanded state
 * lives in an observable flag that the bound layout can watch.
 */
package kz.velreno.ui.module.gaspayment.items

import androidx.databinding.ObservableBoolean
import kz.velreno.R
import kz.velreno.ui.widget.repeater.ExpandableItem
import kz.velreno.ui.widget.repeater.TypedItem

class GasBrandItem(
        id: Int,
        val name: String?,
        val logoUrl: String?,
        var stations: List<GasStationItem>,
        val title: String?,
        val subtitle: String?,
        selected: Boolean
) : ExpandableItem {
    /**
     * isExpanded reads and writes this flag, so expanding the brand and selecting it are one
     * state.
     */
    val selected = ObservableBoolean(selected)

    override val children: List<TypedItem>
        get() = stations

    override fun getViewType(): Int = R.layout.item_gas_brand

    override var isExpanded: Boolean
        get() = selected.get()
        set(isExpanded) {
            selected.set(isExpanded)
        }
}

/*
 * Callbacks that report a changed item list with its pagination and total count, and each bound
 * view holder.
 */
package kz.velreno.ui.widget.repeater.listener

import androidx.recyclerview.widget.RecyclerView

interface RepeaterListener {

    fun onItemsChanged(items: List<Any>, pagination: Int, totalElements: Int)

    fun onItemBound(item: RecyclerView.ViewHolder)

}

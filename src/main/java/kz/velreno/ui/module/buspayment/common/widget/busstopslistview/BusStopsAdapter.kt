/*
 * Feeds a RecyclerView with a collapsible list of bus stops. When collapsed it shows the first
 * stop, a toggle row and the last stop. When expanded it shows the first stop, the toggle row and
 * then every stop from the second one on. Position 1 is always the toggle row. The adapter is
 * itself the toggle's listener: a tap flips expanded and reports an insert or a removal at
 * position 2. A list with two stops or fewer produces no rows at all.
 */
package kz.velreno.ui.module.buspayment.common.widget.busstopslistview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.data.entity.bus.BusStop

internal class BusStopsAdapter
    : RecyclerView.Adapter<BusStopsAdapter.BaseViewHolder>(), OnSublistToggleListener
{
    private val busStops: MutableList<BusStop>

    // setBusStops does not reset this flag, so a new list keeps the current expanded or collapsed
    // state.
    private var expanded: Boolean

    // With 5 stops the collapsed list has 3 rows (first, toggle, last) and the expanded list has 6
    // rows (the toggle plus all 5 stops).
    override fun getItemCount(): Int = if (busStops.size > 2) {
        if (expanded) {
            busStops.size + 1
        } else {
            3
        }
    } else {
        0
    }

    // onCreateViewHolder relies on these values: 2 builds a toggle row and 1 builds a stop row.
    override fun getItemViewType(position: Int): Int
    {
        return if (position == 1) 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
    {
        val viewHolder: BaseViewHolder
        val itemView: FrameLayout
        if (viewType == 1) {
            itemView = BusStopItemView(parent.context)
            viewHolder = BusStopViewHolder(itemView)

        } else {
            itemView = SublistToggleView(parent.context)
            viewHolder = ToggleViewHolder(itemView, this)
        }
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int)
    {
        // This is the stepper type (1, 2 or 3), not the RecyclerView view type.
        val viewType = getViewType(position)
        if (holder is BusStopViewHolder)
        {
            holder.bind(getBusStop(position), viewType)
        }
        else if (holder is ToggleViewHolder)
        {
            // The toggle shows how many stops lie between the first and the last; with 5 stops it
            // reports 3.
            holder.bind(busStops.size - 2, expanded)
        }
    }

    // Stepper type: 1 for the first item, 3 for the last one, 2 in between
    private fun getViewType(position: Int): Int
    {
        return if (position == 0) {
            1
        }
        else if (position == itemCount - 1) {
            3
        }
        else {
            2
        }
    }

    // Maps an adapter position to a stop and skips the toggle at position 1. When expanded,
    // position 4 maps to busStops[3]. When collapsed, only position 2 reaches this branch, and it
    // shows the last stop.
    private fun getBusStop(position: Int): BusStop
    {
        if (position == 0) {
            return busStops[0]
        }
        return if (expanded) {
            assert(position < busStops.size)
            busStops[position - 1]
        } else {
            assert(position == 2)
            busStops.last()
        }
    }

    fun setBusStops(list: List<BusStop>?)
    {
        busStops.clear()
        list?.let {
            busStops.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onSublistToggled(togglerView: SublistToggleView)
    {
        expanded = !expanded
        if (expanded)
        {
            // With 5 stops, 3 rows are inserted at position 2 and the count goes from 3 to 6. The
            // old row 2, which held the last stop, shifts to position 5, and that is still the
            // last stop. Collapsing does the reverse.
            notifyItemRangeInserted(2, busStops.size - 2)
        }
        else {
            notifyItemRangeRemoved(2, busStops.size - 2)
        }
        // The toggle row at position 1 is not reported as changed, so the tapped view is updated
        // directly.
        togglerView.setExpanded(expanded)
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class BusStopViewHolder(private val busStopView: BusStopItemView)
        : BaseViewHolder(busStopView)
    {
        fun bind(busStop: BusStop, type: Int)
        {
            busStopView.setBusStop(busStop)
            busStopView.setStepperType(type)
        }
    }

    // A click anywhere on the toggle row is forwarded to the listener, which is the adapter.
    private class ToggleViewHolder(private val toggleView: SublistToggleView,
                                   private val listener: OnSublistToggleListener)
        : BaseViewHolder(toggleView), View.OnClickListener
    {
        fun bind(listSize: Int, expanded: Boolean)
        {
            toggleView.setBusStopCount(listSize)
            toggleView.setExpanded(expanded)
        }

        override fun onClick(v: View)
        {
            listener.onSublistToggled(toggleView)
        }

        init {
            toggleView.setOnClickListener(this)
        }
    }

    init {
        busStops = ArrayList()
        expanded = false
    }
}

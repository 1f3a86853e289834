/*
 * RecyclerView that sets up a vertical LinearLayoutManager and its own BusStopsAdapter when it is
 * constructed. It exposes only setBusStops, which passes the list to the adapter; a null list
 * clears the rows.
 */
package kz.velreno.ui.module.buspayment.common.widget.busstopslistview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.data.entity.bus.BusStop

class BusStopsListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                       defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr)
{
    private val adapter: BusStopsAdapter

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = BusStopsAdapter()
        // The private adapter field hides RecyclerView's adapter property, so the adapter is
        // attached through an explicit setAdapter call.
        setAdapter(adapter)
    }

    fun setBusStops(list: List<BusStop>?)
    {
        adapter.setBusStops(list)
    }

}

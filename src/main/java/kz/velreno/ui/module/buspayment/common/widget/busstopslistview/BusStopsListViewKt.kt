/*
 * Data binding adapter that lets layouts set a busStops attribute on a BusStopsListView; a null
 * value clears the list.
 */
@file:JvmName("BusStopsListViewKt")

package kz.velreno.ui.module.buspayment.common.widget.busstopslistview

import androidx.databinding.BindingAdapter
import kz.velreno.data.entity.bus.BusStop

@BindingAdapter("busStops")
fun assignBusStops(busStopsListView: BusStopsListView, busStops: List<BusStop>?)
{
    busStopsListView.setBusStops(busStops)
}

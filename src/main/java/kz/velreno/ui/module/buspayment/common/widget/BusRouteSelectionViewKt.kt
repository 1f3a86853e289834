/*
 * Top-level helpers that forward a route list, a selection and a delegate to
 * BusRouteSelectionView, and read its selection back. bindSelectedRoutesListener wraps the
 * InverseBindingListener in the view's function property, so each time the view invokes
 * selectedRoutesBindingListener, onChange() is called.
 */
@file:JvmName("BusRouteSelectionViewKt")

package kz.velreno.ui.module.buspayment.common.widget

import androidx.databinding.InverseBindingListener
import kz.velreno.ui.module.buspayment.model.RouteItem

fun selectedRoutesOf(busRouteSelectionView: BusRouteSelectionView): List<RouteItem>? =
    busRouteSelectionView.getSelectedRoutes()

fun bindDelegate(busRouteSelectionView: BusRouteSelectionView, delegate: BusRouteSelectionView.Delegate) {
    busRouteSelectionView.delegate = delegate
}

fun bindRoutes(busRouteSelectionView: BusRouteSelectionView, routes: List<RouteItem>?) {
    busRouteSelectionView.setRoutes(routes)
}

fun bindSelectedRoutes(busRouteSelectionView: BusRouteSelectionView, routes: List<RouteItem>?) {
    busRouteSelectionView.setSelectedRoutes(routes)
}

fun bindSelectedRoutesListener(busRouteSelectionView: BusRouteSelectionView, listener: InverseBindingListener) {
    busRouteSelectionView.selectedRoutesBindingListener = { listener.onChange() }
}

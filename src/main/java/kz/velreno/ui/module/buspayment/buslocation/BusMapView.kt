/*
 * Declares a contract for exposing a nullable map View to callers.
 */
package kz.velreno.ui.module.buspayment.buslocation

import android.view.View

interface BusMapView {
    val mapView: View?
}

/*
 * Declares what an activity-level component hands out. Two UI and location services are read as
 * properties, and five inject methods fill the fields of a map view, a bills list, a web view
 * factory, a bill web client and a top-up payment presenter.
 */
package kz.velreno.di.component

import kz.velreno.p.b.inject.TopupPaymentPresenter
import kz.velreno.location.LocationTracker
import kz.velreno.systemui.SystemUiController
import kz.velreno.ui.common.customwebview.WebViewFactory
import kz.velreno.ui.module.bills.widget.BillsRecyclerView
import kz.velreno.ui.module.map.widget.MapView
import kz.velreno.ui.module.services.BillWebViewClient

interface ActivityComponent {

    val systemUi: SystemUiController

    val locationTracker: LocationTracker

    fun injectMapView(view: MapView)

    fun injectCustomWebView(factory: WebViewFactory)

    fun injectBillsRecyclerView(view: BillsRecyclerView)

    fun injectServices(billWebViewClient: BillWebViewClient)

    fun injectPaymentCallback(callback: TopupPaymentPresenter)

}

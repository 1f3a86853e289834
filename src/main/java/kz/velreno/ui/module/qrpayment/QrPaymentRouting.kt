/*
 * Defines the navigation graph under qr_payment_root with two routes: the form, shown by
 * QrPaymentFormFragment, and the success screen, shown by QrPaymentSuccessView. Their names must
 * match the strings passed to router.navigate.
 */
package kz.velreno.ui.module.qrpayment

import kz.velreno.R
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.ui.module.qrpayment.form.QrPaymentFormFragment
import kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessView

fun createRoute(): NavigationGraph {
    return NavigationGraph(R.id.qr_payment_root) {
        val formRoute = NestedControllerRoute.Builder("qr_payment_form")
        formRoute.controller(QrPaymentFormFragment::class.java)
        addChild(formRoute)
        val successRoute = NestedControllerRoute.Builder("qr_payment_success")
        successRoute.controller(QrPaymentSuccessView::class.java)
        addChild(successRoute)
    }
}

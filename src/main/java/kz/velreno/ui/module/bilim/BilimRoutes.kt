/*
 * Declares the bilim navigation graph rooted at R.id.bilim_root. It maps each route key to a
 * fragment class and, through parentKey, to its parent route.
 */
package kz.velreno.ui.module.bilim

import kz.velreno.R
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.ui.module.bilim.addsubscription.AddSubscriptionFragment
import kz.velreno.ui.module.bilim.history.PaymentHistoryFragment
import kz.velreno.ui.module.bilim.providers.ProvidersFragment
import kz.velreno.ui.module.bilim.subscriptions.SubscriptionsFragment
import kz.velreno.ui.module.bilim.paymentdetail.PaymentDetailFragment
import kz.velreno.ui.module.bilim.payment.PaymentFormFragment

fun createBilimRoutes() = NavigationGraph(R.id.bilim_root) {
    // This is the only route without a parent, and BilimActivity navigates here when no deep link
    // is opened.
    addChild(NestedControllerRoute.Builder("bilim_providers").apply {
        controllerClass = ProvidersFragment::class.java
    })

    // Adding a subscription and viewing subscriptions both sit directly under the provider list.
    addChild(NestedControllerRoute.Builder("bilim_add_subscription").apply {
        parentKey = "bilim_providers"
        controllerClass = AddSubscriptionFragment::class.java
    })
    addChild(NestedControllerRoute.Builder("bilim_subscriptions").apply {
        parentKey = "bilim_providers"
        controllerClass = SubscriptionsFragment::class.java
    })

    addChild(NestedControllerRoute.Builder("bilim_payment_history").apply {
        parentKey = "bilim_subscriptions"
        controllerClass = PaymentHistoryFragment::class.java
    })

    // Each payment route nests under the previous one, giving the chain providers, subscriptions,
    // payment history, payment detail, payment form.
    addChild(NestedControllerRoute.Builder("bilim_payment_detail").apply {
        parentKey = "bilim_payment_history"
        controllerClass = PaymentDetailFragment::class.java
    })

    addChild(NestedControllerRoute.Builder("bilim_payment_form").apply {
        parentKey = "bilim_payment_detail"
        controllerClass = PaymentFormFragment::class.java
    })
}

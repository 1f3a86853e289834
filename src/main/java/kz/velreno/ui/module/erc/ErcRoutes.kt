/*
 * Defines the ERC navigation graph rooted at erc_root, where each route key maps to the fragment
 * or screen class that renders it. Routes with a parentKey form chains: invoices leads to invoice
 * detail, which leads to service detail, and accounts is the parent of add account. The getter
 * builds a new graph on each access. ErcActivity attaches with this graph and starts at
 * erc_accounts. The key strings here must match those passed to router.navigate and
 * router.replace.
 */
package kz.velreno.ui.module.erc

import kz.velreno.R
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.ui.module.erc.accounts.ErcAccountsFragment
import kz.velreno.ui.module.erc.addaccount.AddAccountFragment
import kz.velreno.ui.module.erc.checkaccount.CheckAccountFragment
import kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailFragment
import kz.velreno.ui.module.erc.invoices.ErcInvoicesFragment
import kz.velreno.ui.module.erc.payment.PaymentDetailScreen
import kz.velreno.ui.module.erc.servicedetail.ErcServiceDetailFragment

val routes: NavigationGraph
    get() = NavigationGraph(R.id.erc_root) {
        addChild(NestedControllerRoute.Builder("erc_accounts").apply {
            controllerClass = ErcAccountsFragment::class.java
        })
        addChild(NestedControllerRoute.Builder("erc_add_account").apply {
            parentKey = "erc_accounts"
            controllerClass = AddAccountFragment::class.java
        })
        // Has no parent; the accounts view model replaces to this route with history cleared when
        // no accounts exist.
        addChild(NestedControllerRoute.Builder("erc_check_account").apply {
            controllerClass = CheckAccountFragment::class.java
        })
        addChild(NestedControllerRoute.Builder("erc_invoices").apply {
            controllerClass = ErcInvoicesFragment::class.java
        })
        addChild(NestedControllerRoute.Builder("erc_invoice_detail").apply {
            parentKey = "erc_invoices"
            controllerClass = InvoiceDetailFragment::class.java
        })
        addChild(NestedControllerRoute.Builder("erc_service_detail").apply {
            parentKey = "erc_invoice_detail"
            controllerClass = ErcServiceDetailFragment::class.java
        })
        addChild(NestedControllerRoute.Builder("erc_payment_detail").apply {
            controllerClass = PaymentDetailScreen::class.java
        })
    }

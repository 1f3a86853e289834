package kz.velreno.ui.module.bills.refund

import kz.velreno.di.component.AppComponent

/**
 * This extends AppComponent so RefundBillActivity can return it from createActivityComponent.
 */
interface RefundBillComponent : AppComponent {
    fun injectRefundBillActivity(activity: RefundBillActivity)
}

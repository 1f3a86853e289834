package kz.velreno.ui.module.bills.refund

import kz.velreno.di.component.ActivityComponent

/**
 * This extends ActivityComponent so RefundBillActivity can return it from createActivityComponent.
 */
interface RefundBillComponent : ActivityComponent {
    fun injectRefundBillActivity(activity: RefundBillActivity)
}

/*
 * Lists one factory method per bilim screen. BilimComponent extends this interface, so the
 * activity's injector can supply these view models to the screens.
 */
package kz.velreno.ui.module.bilim

import kz.velreno.ui.module.bilim.addsubscription.AddSubscriptionViewModel
import kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel
import kz.velreno.ui.module.bilim.providers.ProvidersViewModel
import kz.velreno.ui.module.bilim.subscriptions.SubscriptionsViewModel
import kz.velreno.ui.module.bilim.paymentdetail.PaymentDetailViewModel
import kz.velreno.ui.module.bilim.payment.BilimPaymentViewModel

interface BilimViewModels {
    fun providersViewModel(): ProvidersViewModel
    fun addSubscriptionViewModel(): AddSubscriptionViewModel
    fun subscriptionsViewModel(): SubscriptionsViewModel
    fun paymentHistoryViewModel(): PaymentHistoryViewModel
    fun paymentDetailViewModel(): PaymentDetailViewModel
    fun paymentFormViewModel(): BilimPaymentViewModel
}

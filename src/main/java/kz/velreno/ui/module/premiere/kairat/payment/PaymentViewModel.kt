/*
 * Handles payment for kairat tickets and season tickets on top of the shared premiere payment
 * flow. onPause reads the PaymentParams payload to start initPayment, or replaces the root with
 * kairat_home when there is no payload. goToPaymentScreen hands the booking sum to the
 * balance-check presenter, then confirms the sale with the repository and shows success.
 * bonusVisible decides whether cancel and success lead to the season tickets route or to the home
 * and history routes. A new deviceId is generated on each onPause and after every confirmed sale.
 */
package kz.velreno.ui.module.premiere.kairat.payment

import kz.velreno.common.extensions.randomUuid
import kz.velreno.data.entity.premiere.PremiereSaleConfirmationRequest
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.KairatRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.impression.ImpressionController
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.domain.payment.header.PaymentParams
import kz.velreno.domain.payment.header.PremierePaymentViewModel
import kz.velreno.router.Router
import kz.velreno.ui.common.deeplink.DeepLinkHandler
import kz.velreno.ui.common.deeplink.DeepLinkParser
import kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketsViewModel

class PaymentViewModel(
        private val analytics: AppAnalytics,
        private val api: RequestExecutor,
        private val router: Router,
        private val premiereInteractor: KairatRepository,
        private val paymentHandler: BalanceCheckPresenter,
        private val impressionHandler: ImpressionController,
        balanceInteractor: BalanceInteractor,
        deepLinkParser: DeepLinkParser,
        globalDeepLinkHandler: DeepLinkHandler,
        res: StringProvider,
        uiPreferences: MainScreenPrefs,
        userInteractor: UserProfileService
) : PremierePaymentViewModel(api, balanceInteractor, deepLinkParser, globalDeepLinkHandler, res, router, userInteractor, uiPreferences) {

    override fun cancelPayment() {
        if (bonusVisible.get()) {
            router.backTo("kairat_season_tickets")
        } else {
            router.backTo("kairat_home")
        }
    }

    override fun onPaymentSuccess() {
        // Navigation happens only in the impression's completion callback. With bonusVisible set,
        // the season tickets route gets arguments built from true; otherwise the flow returns to
        // the ticket history.
        impressionHandler.showImpression(ticketCount, loader) {
            if (bonusVisible.get()) {
                router.backTo("kairat_season_tickets", SeasonTicketsViewModel.createArgs(true))
            } else {
                router.backTo("kairat_ticket_history")
            }
        }
    }

    /**
     * The same value goes to pay and to the confirmation request. It is replaced only on pause and
     * after a confirmed sale.
     */
    private var deviceId: String = randomUuid()

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        paymentHandler.onResume()
    }

    override fun onPause() {
        super.onPause()

        // A fresh id on every pause. A null payload skips initPayment and sends the user to
        // kairat_home instead.
        deviceId = randomUuid()

        (getPayload() as PaymentParams?)?.run(this::initPayment) ?: router.replaceRoot("kairat_home")
    }

    override fun goToPaymentScreen() {
        // Without a booking or an email the press does nothing, not even analytics logging.
        val booking = bookingResponse.get() ?: return
        val email = email.get() ?: return

        analytics.logPurchaseButtonPressed(SERVICE_ID, booking.sum)

        // The sale confirmation is built inside the callback given to pay, and it uses the same
        // deviceId and bonusEnabled value.
        paymentHandler.pay(booking.sum, deviceId, SERVICE_ID, balanceLoader, bonusEnabled.get()) {
            // Requires phone to be set; a null value throws here.
            val saleConfirmationRequest = PremiereSaleConfirmationRequest(
                    bonusEnabled.get(),
                    email,
                    phone.get()!!,
                    booking.sale,
                    payVisible.get(),
                    deviceId)

            api.execute(premiereInteractor.confirmSale(
                    saleConfirmationRequest,
                    bonusVisible.get()), balanceLoader, { saleResponse ->
                paymentHandler.recordAttempt()
                // Only a confirmed sale renews the id. After a failure, which only logs analytics,
                // a retry sends the same id again.
                deviceId = randomUuid()

                ticketCount = saleResponse.invoiceId.toInt()

                analytics.logPurchaseSuccess(SERVICE_ID, booking.sum)

                showPaymentSuccess()
            }, onFailure = { error ->
                analytics.logPurchaseFail(SERVICE_ID, booking.sum, error)
            }).run(viewDisposables::add)
        }
    }

    override fun loadPaymentData() {
        // Uses the same service id as the purchase, and passes bonusVisible so the request matches
        // the current flow; the result goes into promo.
        api.execute(premiereInteractor.fetchPaymentPromos(SERVICE_ID, bonusVisible.get()), loader, onResult = {
            promo.set(it)
        }).run(viewDisposables::add)
    }

    companion object {

        /**
         * Service id shared by the analytics events, the pay call and the promo request on this
         * screen.
         */
        private const val SERVICE_ID = 30
    }
}

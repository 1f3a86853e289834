/*
 * Runs the premiere ticket payment screen over the observables it inherits from
 * PremierePaymentViewModel. A random sessionId marks one payment attempt. It is renewed in
 * onPause, sent to both the balance check's pay call and the sale confirmation, and renewed again
 * once a sale is confirmed. The sale is confirmed only inside pay's callback.
 */
package kz.velreno.ui.module.premiere.ticketon.payment

import kz.velreno.common.extensions.randomUuid
import kz.velreno.data.entity.premiere.PremiereSaleConfirmationRequest
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.TicketonRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.impression.ImpressionController
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.domain.payment.header.PaymentParams
import kz.velreno.domain.payment.header.PremierePaymentViewModel
import kz.velreno.router.Router
import kz.velreno.ui.common.deeplink.DeepLinkHandler
import kz.velreno.ui.common.deeplink.DeepLinkParser

class PaymentPresenter(
  private val analytics: AppAnalytics,
  private val api: RequestExecutor,
  private val router: Router,
  private val ticketonInteractor: TicketonRepository,
  private val paymentHandler: BalanceCheckPresenter,
  private val impressionHandler: ImpressionController,
  res: StringProvider,
  userInteractor: UserProfileService,
  deepLinkParser: DeepLinkParser,
  globalDeepLinkHandler: DeepLinkHandler,
  balanceInteractor: BalanceInteractor,
  uiPreferences: MainScreenPrefs
) : PremierePaymentViewModel(
  api, balanceInteractor, deepLinkParser, globalDeepLinkHandler, res, router, userInteractor, uiPreferences
) {

  /**
   * A new value after a confirmed sale keeps a later purchase from reusing this attempt's id.
   */
  private var sessionId = randomUuid()

  override fun cancelPayment() {
    router.backTo("cinema_home")
  }

  override fun onPaymentSuccess() {
    // Passes ticketCount, which a confirmed sale sets from its invoiceId, and goes back to ticket
    // history only from the impression's callback.
    impressionHandler.showImpression(ticketCount, loader) { router.backTo("cinema_tickets_history") }
  }

  override fun clearViewDisposables() {
    super.clearViewDisposables()
    paymentHandler.onResume()
  }

  /**
   * Without a PaymentParams payload there is nothing to pay for, so the route root is replaced
   * with the cinema home instead of starting payment.
   */
  override fun onPause() {
    super.onPause()
    sessionId = randomUuid()
    val premierePayload = getPayload() as PaymentParams?
    if (premierePayload != null) {
      initPayment(premierePayload)
    } else {
      router.replaceRoot("cinema_home")
    }
  }

  override fun goToPaymentScreen() {
    // Returns without doing anything if no booking has been received or no email is set.
    val data = bookingResponse.get() ?: return
    val email = email.get() ?: return
    analytics.logPurchaseButtonPressed(14, data.sum)
    paymentHandler.pay(data.sum, sessionId, 14, balanceLoader, bonusEnabled.get()) {
      // phone must be non-null here, since !! throws otherwise. sessionId is read when the
      // callback runs.
      val request = PremiereSaleConfirmationRequest(bonusEnabled.get(), email, phone.get()!!, data.sale, paymentUUID = sessionId)
      // Kept in viewDisposables so it is dropped when view disposables are cleared. On failure
      // only the failure is logged and sessionId is kept.
      viewDisposables.add(
        api.execute(
          source = ticketonInteractor.confirmSale(request),
          loadingVariable = balanceLoader,
          onResult = {
            paymentHandler.recordAttempt()
            sessionId = randomUuid()
            ticketCount = it.invoiceId.toInt()
            analytics.logPurchaseSuccess(14, data.sum)
            showPaymentSuccess()
          },
          onFailure = { analytics.logPurchaseFail(14, data.sum, it) }
        )
      )
    }
  }

  override fun loadPaymentData() {
    viewDisposables.add(
      api.execute(
        source = ticketonInteractor.getPaymentPromos(14, bonusVisible.get()),
        loadingVariable = loader,
        onResult = { promo.set(it) }
      )
    )
  }
}

/*
 * Fills observable fields for a payment detail view, either from an ErcPayment given as payload or
 * by fetching payments for an account number read from the saved bundle. onPause chooses the
 * source, and newArgs builds the bundle that carries that account number. Both paths set the same
 * four fields and the loading flag. When no payment can be had, backAction is posted to leave the
 * screen.
 */
package kz.velreno.ui.module.erc.payment

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.repository.ErcRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.data.entity.erc.CommBrandInfo
import kz.velreno.data.entity.erc.ErcPayment
import kz.velreno.data.entity.erc.ErcServicePayment
import kz.velreno.base.BasePresenter
import kz.velreno.datetime.DateFormatter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.util.bundleOf
import kz.velreno.router.util.post

class PaymentDetailPresenter(private val api: RequestExecutor,
                             private val dateFormatter: DateFormatter,
                             private val router: Router,
                             private val ercInteractor: ErcRepository,
                             commBrandInfo: CommBrandInfo
): BasePresenter<BaseView>() {

  private val extraId = commBrandInfo.extraId

  var payment: ErcPayment? = null
  /**
   * Zero stands for no account number; onPause goes back instead of fetching when it stays 0.
   */
  private var accountNumber = 0

  val requestState = SelectionCounter()
  val loading = ObservableBoolean(false)
  val services = ObservableField<List<ErcServicePayment>>()
  val totalLabel = ObservableField<CharSequence>()
  val invoiceId = ObservableField<String>()
  val dateFormed = ObservableField<String>()

  override fun onPause() {
    super.onPause()
    payment = payload as? ErcPayment
    if (payment == null) {
      // A missing bundle or key keeps the current value, so newArgs(1234) leads to a fetch for
      // 1234, while no args leads back.
      getSavedBundle()?.let { accountNumber = it.getInt("paymentAccountNumber", 0) }
      // Without a payment or an account number there is nothing to show
      when(accountNumber) {
        0 -> post(backAction)
        else -> loadPaymentDetails()
      }
    } else {
      totalLabel.set(payment?.totalLabel)
      invoiceId.set(payment?.invoiceId)
      dateFormed.set(dateFormatter.formatFullDate(payment?.dateFormed))
      services.set(payment?.services)
      loading.set(true)
    }
  }

  private fun loadPaymentDetails() {
    // The subscription goes into viewDisposables, and requestState is handed to the executor with
    // it; extraId comes from the CommBrandInfo given at construction.
    viewDisposables.add(api.execute<List<ErcPayment>>(ercInteractor.fetchPayments(extraId, accountNumber),
      requestState,
      {
        // Only the first payment in the response is shown; an empty list navigates back.
        payment = it.firstOrNull()
        if (payment == null) { post(backAction); return@execute }
        totalLabel.set(payment?.totalLabel)
        invoiceId.set(payment?.invoiceId)
        dateFormed.set(dateFormatter.formatFullDate(payment?.dateFormed))
        services.set(payment?.services)
        loading.set(true)
      })
    )
  }

  val backAction: () -> Unit = { router.back() }

  companion object {
    /**
     * The key must match the one onPause reads, or the account number falls back to 0.
     */
    fun newArgs(accountNumber: Int) = bundleOf(Pair("paymentAccountNumber", accountNumber))
  }
}

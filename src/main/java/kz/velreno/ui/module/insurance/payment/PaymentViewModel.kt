/*
 * Shows a payment prepared earlier and confirms it on demand. onPause takes the screen payload as
 * the payment data, or replaces the root with the insurance list when there is none. pay then
 * sends the stored insurance id and IIN and opens any redirect URL that comes back.
 */
package kz.velreno.ui.module.insurance.payment

import androidx.databinding.ObservableField
import kz.velreno.analytics.AppAnalytics
import kz.velreno.repository.InsuranceRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.data.entity.insurance.InsuranceInitPaymentResponse
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.router.Router
import kz.velreno.ui.module.insurance.InsuranceView

class PaymentViewModel(
    private val api: RequestExecutor,
    private val insuranceInteractor: InsuranceRepository,
    private val router: Router,
    private val analytics: AppAnalytics
) : BasePresenter<InsuranceView>() {

    val loader = SelectionCounter()
    val closeAction: () -> Unit = { router.back() }
    val paymentData = ObservableField<InsuranceInitPaymentResponse>()

    override fun onPause() {
        super.onPause()
        // The return inside run leaves onPause before set is called, so a null payload leaves
        // paymentData untouched. A non-null payload of another type makes the cast throw.
        paymentData.set(payload as InsuranceInitPaymentResponse? ?: run {
            router.replaceRoot(ROUTE_INSURANCE_LIST)
            return
        })
    }

    fun pay() {
        // Does nothing until onPause has stored payment data.
        paymentData.get()?.let { data ->
            analytics.logConfirmPayment()
            lifecycleDisposables.add(
                api.execute(insuranceInteractor.confirmPayment(data.insuranceId, data.mainIin), loader, onResult = { response ->
                    if(response.redirectUrl.isNotEmpty()) {
                        view?.openUrl(response.redirectUrl)
                    }
                })
            )
        }
    }

    companion object {
        const val ROUTE_INSURANCE_LIST = "insurance_list"
    }
}

/*
 * Presents one insurance policy received as payload and runs its follow-up action. onPause stores
 * the payload in policyData, and every derived property rereads that field on each access. The
 * action is picked by serviceId and either navigates to the form route or fetches a redirect URL
 * for the view.
 */
package kz.velreno.ui.module.insurance.policy

import androidx.databinding.ObservableField
import java.text.SimpleDateFormat
import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.repository.InsuranceRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.data.entity.insurance.InsurancePolicy
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.router.Router
import kz.velreno.ui.module.insurance.InsuranceView

class PolicyDetailsViewModel(
    private val api: RequestExecutor,
    private val insuranceInteractor: InsuranceRepository,
    private val router: Router,
    private val analytics: AppAnalytics
) : BasePresenter<InsuranceView>() {

    val loader = SelectionCounter()
    val closeAction: () -> Unit = { router.back() }
    val policyData = ObservableField<InsurancePolicy>()

    override fun onPause() {
        super.onPause()
        // A null payload swaps the root for the list and returns from onPause without setting
        // policyData.
        policyData.set(payload as InsurancePolicy? ?: run {
            router.replaceRoot(ROUTE_INSURANCE_LIST)
            return
        })
    }

    /**
     * When serviceId is neither 65 nor 63, or no policy is stored yet, the result is 0 rather than
     * a resource id.
     */
    val titleRes: Int
        get() = when(policyData.get()?.serviceId) {
            65 -> R.string.label_insurance_halyk
            63 -> R.string.label_insurance_freedom
            else -> 0
        }

    val iconRes: Int
        get() = when(policyData.get()?.serviceId) {
            65 -> R.drawable.ic_insurance_halyk
            63 -> R.drawable.ic_insurance_freedom
            else -> 0
        }

    /**
     * Reparses the offset timestamp and reformats it as day.month.year. The output uses the
     * default time zone, so the day shown can differ from the one in the source string.
     */
    val startDateText: String
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            .parse(policyData.get()?.startDate)
            .let { SimpleDateFormat("dd.MM.yyyy").format(it) }

    /**
     * With no policy stored, the string template renders the missing value as null.
     */
    val seasonText: String
        get() = "${policyData.get()?.season} месяцев"

    val sumText: String
        get() = "${policyData.get()?.sum}₸"

    fun onActionClick() {
        policyData.get()?.let { policy ->
            analytics.logConfirmPayment()
            when (policy.serviceId) {
                65 -> {
                    router.navigate(ROUTE_INSURANCE_FORM)
                }

                // No loader is passed here, unlike the list screen, so loader does not track this
                // request.
                63 -> {
                    lifecycleDisposables.add(
                        api.execute(insuranceInteractor.fetchFreedomRedirect(), onResult = { response ->
                            if (response.redirectUrl.isNotEmpty()) {
                                view?.openUrl(response.redirectUrl)
                            }
                        })
                    )
                }

                else -> {}
            }
        }
    }

    companion object {
        const val ROUTE_INSURANCE_LIST = "insurance_list"
        const val ROUTE_INSURANCE_FORM = "insurance_form"
    }
}

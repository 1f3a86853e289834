/*
 * Loads insurance providers into observable UI models with an empty-state flag for data binding.
 * Each onPause call starts a fresh fetch through the RequestExecutor. The shared loader tracks its
 * progress, and the subscription is held in lifecycleDisposables. A provider click either requests
 * a redirect URL for the view or navigates to the form route, chosen by provider id.
 */
package kz.velreno.ui.module.insurance.list

import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.analytics.AppAnalytics
import kz.velreno.repository.InsuranceRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.router.Router
import kz.velreno.ui.module.insurance.InsuranceView
import kz.velreno.ui.module.insurance.model.InsuranceCompanyUiModel

class InsuranceListViewModel(
    private val api: RequestExecutor,
    private val router: Router,
    private val insuranceInteractor: InsuranceRepository,
    private val analytics: AppAnalytics
) : BasePresenter<InsuranceView>() {

    val closeAction: () -> Unit = { view?.finishActivity() }
    val items = ObservableField<List<InsuranceCompanyUiModel>>()
    val emptyState = ObservableBoolean()

    val loader = SelectionCounter()
    /**
     * An empty response only raises emptyState. It does not clear items, so a list set by an
     * earlier fetch stays in the field.
     */
    private fun loadInsurances() {
        lifecycleDisposables.add(
            api.execute(insuranceInteractor.fetchProviders(), loader, onResult = { response ->
                if(response.isEmpty()) emptyState.set(true) else {
                    emptyState.set(false)
                    items.set(response.map { InsuranceCompanyUiModel(it) })
                }
            })
        )
    }

    /**
     * Runs after the base teardown. Clearing each item's state drops any loading state left by a
     * per-item redirect request started in onInsuranceClick.
     */
    override fun onDestroy() {
        super.onDestroy()
        loader.reset()
        items.get()?.forEach { it.clearState() }
    }

    override fun onPause() {
        super.onPause()
        loadInsurances()
    }

    fun onInsuranceClick(item: InsuranceCompanyUiModel) {
        analytics.logProviderSelected(item.company.id)
        Log.d("Velreno", item.company.id.toString())
        // Only ids 63 and 65 lead anywhere. Any other id is logged and then ignored, and a
        // redirect with an empty URL opens nothing.
        when(item.company.id) {
            63L -> {
                // The clicked item's loadingState takes the loader position here, so this request is
                // tracked per item.
                lifecycleDisposables.add(
                    api.execute(insuranceInteractor.fetchFreedomRedirect(), item.loadingState, onResult = { response ->
                        if (response.redirectUrl.isNotEmpty()) {
                            view?.openUrl(response.redirectUrl)
                        }
                    })
                )
            }
            65L -> {
                router.navigate(ROUTE_INSURANCE_FORM)
            }
        }
    }

    companion object {
        const val ROUTE_INSURANCE_FORM = "insurance_form"
    }
}

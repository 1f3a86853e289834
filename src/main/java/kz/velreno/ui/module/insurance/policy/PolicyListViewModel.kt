/*
 * Fetches insurance policies and exposes them as PolicyItem rows with an empty-state flag. Each
 * onPause call starts a new fetch tracked by loader, and the subscription is held in
 * lifecycleDisposables. onDestroy resets the loader. Tapping a row routes to the details screen
 * with that row's policy.
 */
package kz.velreno.ui.module.insurance.policy

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.analytics.AppAnalytics
import kz.velreno.repository.InsuranceRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.router.Router
import kz.velreno.ui.module.insurance.InsuranceView

class PolicyListViewModel(
    private val api: RequestExecutor,
    private val router: Router,
    private val insuranceInteractor: InsuranceRepository,
    analytics: AppAnalytics
) : BasePresenter<InsuranceView>() {

    val closeAction: () -> Unit = { view?.finishActivity() }
    val emptyState = ObservableBoolean()
    val policies = ObservableField<List<PolicyItem>>()

    val loader = SelectionCounter()
    private fun loadPolicies() {
        lifecycleDisposables.add(
            api.execute(insuranceInteractor.fetchPolicies(), loader, onResult = { response ->
                if(response.isNotEmpty()) {
                    mutableListOf<PolicyItem>().also { list ->
                        list.addAll(response.map { PolicyItem.create(it) })
                        policies.set(list)
                    }
                    emptyState.set(false)
                } else emptyState.set(true)
            })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        loader.reset()
    }

    override fun onPause() {
        super.onPause()
        loadPolicies()
    }

    fun onPolicyClick(item: PolicyItem) {
        // PolicyDetailsViewModel casts its payload to InsurancePolicy and goes back to the list
        // root when none arrives.
        router.navigate(ROUTE_INSURANCE_POLICY_DETAILS, data = item.policy)
    }

    companion object {
        const val ROUTE_INSURANCE_POLICY_DETAILS = "insurance_policy_details"
    }
}

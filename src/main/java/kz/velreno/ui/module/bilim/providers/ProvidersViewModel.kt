/*
 * Loads the list of Bilim providers and sends a chosen provider to the next screen, depending on
 * whether it already has subscriptions. Each onPause starts a provider fetch, and its result
 * either fills the providers field or sets the empty flag. Tapping a provider fetches that
 * provider's subscriptions and picks the destination. Both requests share one loadingState and are
 * added to viewDisposables.
 */
package kz.velreno.ui.module.bilim.providers

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.api.result.RequestExecutor
import kz.velreno.base.BasePresenter
import kz.velreno.data.entity.bilim.BilimProvider
import kz.velreno.data.entity.bilim.BilimSubscription
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.repository.BilimRepository
import kz.velreno.router.Router
import kz.velreno.ui.module.bilim.base.item.BilimDataHolder

class ProvidersViewModel(
    private val api: RequestExecutor,
    private val router: Router,
    bilimInteractor: BilimRepository
) : BasePresenter<BaseView>() {

    private val interactor = bilimInteractor

    val loadingState = SelectionCounter()

    /**
     * Retry calls finishActivity on the attached view, if there is one, rather than running the
     * request again.
     */
    val retryAction: () -> Unit = { getView()?.finishActivity() }

    val providers = ObservableField<List<BilimProvider>>()

    val emptyState = ObservableBoolean()

    override fun onDestroy() {
        super.onDestroy()
        loadingState.reset()
    }

    override fun onPause() {
        super.onPause()
        loadProviders()
    }

    private fun loadProviders() {
        viewDisposables.add(
            api.execute(interactor.fetchProviders(), loadingState, {
                // On an empty result the providers list set earlier stays as it is, and only the
                // empty flag changes.
                if (it.isEmpty()) {
                    emptyState.set(true)

                } else {
                    emptyState.set(false)
                    providers.set(it)
                }
            })
        )
    }

    fun checkSubscriptions(provider: BilimProvider) {
        viewDisposables.add(
            api.execute(interactor.fetchSubscriptions(provider.id), loadingState, {
                routeToProvider(provider, it)
            })
        )
    }

    /**
     * An empty subscription list opens the add-subscription screen and any other list opens the
     * subscriptions screen, both with the provider wrapped in a BilimDataHolder.
     */
    private fun routeToProvider(provider: BilimProvider, list: List<BilimSubscription>) {
        if (list.isEmpty()) {
            router.navigate("bilim_add_subscription", data = BilimDataHolder(provider))
        } else {
            router.navigate("bilim_subscriptions", data = BilimDataHolder(provider))
        }
    }
}

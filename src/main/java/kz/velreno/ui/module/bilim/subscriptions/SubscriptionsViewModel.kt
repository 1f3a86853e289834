/*
 * Shows one provider's subscriptions as a list of items and handles adding a subscription,
 * deleting one and opening its payment history. Each onPause or refresh reads the provider from
 * the screen argument, clears the subscriptions cache and fetches the subscriptions. A non-empty
 * result becomes a list with a provider image header first and an add button last, while an empty
 * result replaces this screen with the add-subscription screen. Every request shares loadingState
 * and is tracked in viewDisposables, and a delete fetches the list again once it completes.
 */
package kz.velreno.ui.module.bilim.subscriptions

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.data.entity.bilim.BilimProvider
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.repository.BilimRepository
import kz.velreno.router.Router
import kz.velreno.ui.module.bilim.base.BilimBaseViewModel
import kz.velreno.ui.module.bilim.base.item.BilimDataHolder
import kz.velreno.ui.module.bilim.base.item.BilimSubscriptionItem

/**
 * ViewModel for SubscriptionsFragment
 */
class SubscriptionsViewModel(
    private val api: RequestExecutor,
    private val router: Router,
    private val interactor: BilimRepository
) : BilimBaseViewModel(router) {

    /**
     * Only loadProvider sets this, so addSubscription, deleteSubscription and openPaymentHistory
     * throw if they run before it has been set.
     */
    private lateinit var provider: BilimProvider

    val loadingState = SelectionCounter()

    val retryAction: () -> Unit = { router.back() }

    val subscriptionItems = ObservableField<List<BilimSubscriptionItem>>()

    val imageUrl = ObservableField<String>()

    /**
     * Starts as true so the progress shows until the first fetch callback clears it.
     */
    val progressVisible = ObservableBoolean(true)

    override fun onDestroy() {
        super.onDestroy()
        progressVisible.set(false)
        loadingState.reset()
    }

    override fun onPause() {
        super.onPause()
        loadProvider()
    }

    // opens the add subscription screen for the current provider
    private fun addSubscription() {
        router.navigate("bilim_add_subscription", data = BilimDataHolder(provider))
    }

    private fun deleteSubscription(subscriptionUiModel: BilimSubscriptionItem) {
        // The image header item carries a null subscription, so passing it here throws
        // IllegalStateException with this message.
        val subscription = checkNotNull(subscriptionUiModel.subscription) { "BilimSubscriptionUiModel is null" }

        // A completed delete fetches the provider's list again, and if no subscriptions remain,
        // that fetch swaps this screen for the add-subscription screen.
        viewDisposables.add(
            api.execute(
                interactor.deleteSubscription(
                    provider.id,
                    subscription.id
                ),
                loadingState,
                onComplete = {
                    fetchSubscriptions(provider.id)
                })
        )
    }

    private fun fetchSubscriptions(id: Int) {
        viewDisposables.add(
            api.execute(interactor.fetchSubscriptions(id), loadingState, {
                if (it.isEmpty()) {
                    router.replace("bilim_add_subscription", data = BilimDataHolder(provider))
                } else {
                    // Example: two subscriptions give four items, with the image header at index
                    // 0, then the two subscription rows, then the add button.
                    val models = it.mapTo(mutableListOf()) { model ->
                        BilimSubscriptionItem(
                            model,
                            "TYPE_BILIM_SUBSCRIPTIONS"
                        )
                    }
                    models.add(
                        0, BilimSubscriptionItem(
                            null,
                            "TYPE_BILIM_PROVIDER_IMG"
                        )
                    )
                    models.add(BilimSubscriptionItem.createAddButton(::addSubscription))

                    subscriptionItems.set(models)
                }
                // This runs after either branch, so the progress also hides when the screen is
                // replaced.
                progressVisible.set(false)
            })
        )
    }

    private fun loadProvider() {
        castArgument(BilimDataHolder::class) {
            if (it != null) {
                // A holder without a provider throws here, while a null argument leaves all state
                // untouched and nothing is fetched.
                provider = it.provider!!
                interactor.clearSubscriptionsCache()
                imageUrl.set(provider.imageUrl)
                fetchSubscriptions(provider.id)
            }
        }
    }

    private fun handleMenuItem(
        item: MenuItem,
        subscriptionUiModel: BilimSubscriptionItem
    ): Boolean =
        when (item.itemId) {
            R.id.delete -> {
                deleteSubscription(subscriptionUiModel)
                true
            }
            else -> false
        }

    fun showItemMenu(view: View, subscriptionUiModel: BilimSubscriptionItem) {
        val popupMenu = PopupMenu(view.context, view)
        popupMenu.inflate(R.menu.menu_bilim_subscription_item)
        popupMenu.setOnMenuItemClickListener { item ->
            handleMenuItem(
                item,
                subscriptionUiModel
            )
        }
        popupMenu.show()
    }

    fun openPaymentHistory(subscriptionUiModel: BilimSubscriptionItem) {
        val subscription = checkNotNull(subscriptionUiModel.subscription) { "BilimSubscriptionUiModel is null" }

        router.navigate("bilim_payment_history", data = BilimDataHolder(provider, subscription))
    }

    fun refresh() {
        // Resets the shared loading state and shows the progress before reloading the argument's
        // provider and its subscriptions from the start.
        loadingState.reset()
        progressVisible.set(true)
        interactor.clearSubscriptionsCache()
        loadProvider()
    }
}

/*
 * Reads a BilimDataHolder argument to get the provider and subscription, shows their subscription
 * details, and then loads bill history through the request executor. A non-empty result becomes a
 * list of payment items. When both lists are empty, it builds a one-time detail list that ends in
 * a payment button. Tapping an item navigates to the payment form or the payment detail screen
 * with a new BilimDataHolder. subscribeToState drives every load and runs from onPause and from
 * refresh, which first resets progress and clears the repository's subscriptions cache.
 */
package kz.velreno.ui.module.bilim.history

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BilimRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.bilim.BilimHistoryResult
import kz.velreno.data.entity.bilim.BilimProvider
import kz.velreno.data.entity.bilim.BilimSubscription
import kz.velreno.datetime.DateFormatter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.router.Router
import kz.velreno.ui.module.bilim.base.BilimBaseViewModel
import kz.velreno.ui.module.bilim.base.item.BilimDataHolder
import kz.velreno.ui.module.bilim.base.item.BilimPaymentItem
import kz.velreno.ui.module.bilim.base.item.BilimTextPair
import kz.velreno.ui.widget.uilist.UiListItem

class PaymentHistoryViewModel(
    private val api: RequestExecutor, private val dateFormatter: DateFormatter,
    private val res: StringProvider, private val router: Router,
    private val bilimInteractor: BilimRepository
) : BilimBaseViewModel(router) {

    /**
     * Assigned only in subscribeToState; reading either before a non-null argument arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var provider: BilimProvider
    private lateinit var subscription: BilimSubscription

    val imageUrl = ObservableField<String>()
    val historyItems = ObservableField<List<BilimPaymentItem>>()
    val detailItems = ObservableField<List<UiListItem>>()
    val subscriptionDetails = ObservableField<List<BilimTextPair>>()

    /**
     * Set only by buildDetailItems and not cleared by refresh, so the detail list is built at most
     * once per view model.
     */
    private var sectionsBuilt = false
    val emptyState = ObservableBoolean(false)
    /**
     * Starts true and is cleared only by a successful result or onDestroy; refresh sets it back to
     * true.
     */
    val loadingState = ObservableBoolean(true)

    /**
     * Passed to every history request and reset by refresh and onDestroy.
     */
    val progressState = SelectionCounter()
    /**
     * Navigates back instead of repeating the request.
     */
    val retryAction: () -> Unit = { router.back() }


    private fun subscribeToState() {
        // A null argument returns without loading; a holder whose provider or subscription is null
        // throws at the !! casts.
        castArgument(BilimDataHolder::class) {
            if (it == null) return@castArgument
            provider = it.provider!!
            subscription = it.subscription!!
            imageUrl.set(provider.imageUrl)
            // Subscription details are shown before the request, so they are visible while history
            // loads.
            buildSubscriptionInfo()
            loadHistory()
        }
    }

    /**
     * loadingState is cleared only in onResult, so it stays true when the request does not
     * succeed.
     */
    private fun loadHistory() {
        val disposable = api.execute(
            bilimInteractor.fetchBillHistory(provider.id, subscription.id),
            progressState,
            onResult = { combinedResult ->
                showHistory(combinedResult)
                loadingState.set(false)
            },
        )
        // Kept in viewDisposables, inherited from BilimBaseViewModel, together with the other view
        // subscriptions.
        viewDisposables.add(disposable)
    }

    private fun showHistory(combinedData: BilimHistoryResult) {
        val incomingBills = combinedData.incomingBills
        val history = combinedData.history
        // A list counts as empty when it is null or has no entries, e.g. incomingBills null and
        // history [] gives the empty state.
        if ((incomingBills == null || incomingBills.isEmpty())
            && (history == null || history.isEmpty())
        ) {
            emptyState.set(true)
            // Repeated empty results reuse the detail list already built.
            if (!sectionsBuilt) {
                buildDetailItems()
            }
        } else {
            emptyState.set(false)
            val items = mutableListOf<BilimPaymentItem>()
            // Header item
            items += BilimPaymentItem.createHeader()
            // Incoming bill
            if (incomingBills?.isNotEmpty() == true) {
                items += BilimPaymentItem.createSubHeader(res.getString(R.string.label_incoming_payment))
                items += incomingBills.map { BilimPaymentItem.createIncoming(it, dateFormatter) }
            } else {
                // The pay button takes the place of the incoming section so a payment can still be
                // started.
                items += BilimPaymentItem.createButton(::makePayment)
            }
            // Payments history
            if (history?.isNotEmpty() == true) {
                val tag = res.getString(R.string.label_payments_history)
                items += BilimPaymentItem.createSubHeader(tag)
                // Entries for which createHistory returns null are dropped.
                items += history.mapNotNull { BilimPaymentItem.createHistory(it, dateFormatter) }
            }
            // Only this branch writes historyItems, so an empty result leaves the earlier list in
            // the field.
            historyItems.set(items)
        }
    }

    private fun buildDetailItems() {
        // This local list shadows the field, which is written through this.detailItems below.
        val detailItems = mutableListOf<UiListItem>()
        // Logo image
        detailItems += UiListItem(item = null, layoutRes = R.layout.item_bilim_detail_provider_image)
        // Payment details
        detailItems += UiListItem(
            item = BilimTextPair(
                res.getString(R.string.label_service),
                subscription.serviceName
            ),
            layoutRes = R.layout.item_bilim_provider_detail,
        )
        // These three pairs repeat the ones in buildSubscriptionInfo, in the same order.
        detailItems += UiListItem(
            item = BilimTextPair(
                res.getString(R.string.label_iin),
                subscription.iin
            ),
            layoutRes = R.layout.item_bilim_provider_detail,
        )
        detailItems += UiListItem(
            item = BilimTextPair(
                res.getString(R.string.label_student_fio),
                subscription.fullName
            ),
            layoutRes = R.layout.item_bilim_provider_detail,
        )
        // Payment button
        detailItems += UiListItem(
            BilimPaymentItem.createButton(::makePayment),
            R.layout.item_button
        )
        // The flag is set only after the list is published.
        this.detailItems.set(detailItems)
        this.sectionsBuilt = true
    }

    private fun buildSubscriptionInfo() {
        // Rebuilt on every subscribeToState call from the current subscription.
        subscriptionDetails.set(
            listOf(
                BilimTextPair(
                    res.getString(R.string.label_service),
                    subscription.serviceName
                ),
                BilimTextPair(
                    res.getString(R.string.label_iin),
                    subscription.iin
                ),
                BilimTextPair(
                    res.getString(R.string.label_student_fio),
                    subscription.fullName
                )
            )
        )
    }

    /**
     * Opens the payment form with no incoming bill, unlike an incoming-item tap.
     */
    fun makePayment() {
        router.navigate(
            "bilim_payment_form",
            data = BilimDataHolder(provider, subscription)
        )
    }

    fun onPaymentClick(payment: BilimPaymentItem) {
        // Any other type, such as the header or button items, matches no branch and does nothing.
        when (payment.type) {
            "TYPE_BILIM_PAYMENT_INCOMING" -> {
                // Carries the tapped item's incomingBill along with the provider and subscription.
                router.navigate(
                    "bilim_payment_form",
                    data = BilimDataHolder(
                        provider,
                        subscription,
                        incomingBill = payment.incomingBill
                    )
                )
            }
            "TYPE_BILIM_PAYMENT_HISTORY_ITEM", "TYPE_BILIM_PAYMENT_REFUND" -> {
                // History items and refunds open the same detail screen with the item's payment.
                router.navigate(
                    "bilim_payment_detail",
                    data = BilimDataHolder(
                        provider,
                        subscription,
                        payment = payment.payment
                    )
                )
            }
        }
    }


    fun refresh() {
        // Progress and loading are reset before the cache is cleared, and the argument is then
        // re-read and reloaded.
        progressState.reset()
        loadingState.set(true)
        bilimInteractor.clearSubscriptionsCache()
        subscribeToState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset after the base cleanup so the counter and loading flag end idle.
        progressState.reset()
        loadingState.set(false)
    }

    override fun onPause() {
        super.onPause()
        // Each pause re-reads the argument and starts a new history request.
        subscribeToState()
    }
}

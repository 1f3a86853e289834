/*
 * Drives the finances screen by keeping the balance, its collapsed flag, the unpaid bills and
 * loading counters as observable fields, and by answering the widget's clicks. onStart and pull to
 * refresh load the balance and bills through api.execute and keep the disposables in
 * viewDisposables. onPause subscribes to role, balance and bill events, and opens the QR scanner
 * when pending args ask for it. Scanned codes are checked by validateQrCode, then routed as deep
 * links or QR results.
 */
package kz.velreno.finances

import android.net.Uri
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import io.reactivex.Single
import io.reactivex.functions.Consumer
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.util.bundleOf
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.BillInteractor
import kz.velreno.repository.QrRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.payment.Bill
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.events.EventBus
import kz.velreno.events.model.NotificationEvent
import kz.velreno.events.model.BillCancelledEvent
import kz.velreno.events.model.BillPaidEvent
import kz.velreno.events.model.BillRejectedEvent
import kz.velreno.base.BasePresenter
import kz.velreno.appupdate.QrResultRouter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.bills.dialog.BillActions
import kz.velreno.router.Router
import kz.velreno.qr.QrScanner
import kz.velreno.qr.QrValidationResult
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkHandler
import kz.velreno.ui.common.deeplink.DeepLinkParser
import kz.velreno.ui.module.cards.CardsActivity
import kz.velreno.ui.module.finances.widget.FinancesView
import kz.velreno.ui.module.topup.TopupActivity
import timber.log.Timber

class FinancesPresenter(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val balanceInteractor: BalanceInteractor,
    private val billManager: BillActions,
    private val billsInteractor: BillInteractor,
    private val deepLinkParser: DeepLinkParser,
    private val eventBus: EventBus,
    private val globalDeepLinkHandler: DeepLinkHandler,
    private val qrCodeScanner: QrScanner,
    private val qrInteractor: QrRepository,
    private val qrResultProcessor: QrResultRouter,
    private val roleInteractor: RoleInteractor,
    private val router: Router,
    private val uiPrefs: MainScreenPrefs
) : BasePresenter<BaseView>(), FinancesView.FinancesViewDelegate {

    /**
     * Set by FinancesFragment.createPresenter. onPause reads it only when pending args ask to open
     * the scanner, and lateinit throws if it was never set.
     */
    lateinit var controller: FinancesFragment

    val balanceLoading = SelectionCounter()
    val qrLoading = SelectionCounter()
    val balanceCollapsed = ObservableBoolean()
    val balance = NonNullObservableField(Balance())
    val bills: ObservableList<Bill> = ObservableArrayList()
    val billsLoading = SelectionCounter()

    /**
     * The stored flag means expanded, so it is negated: a stored true starts the balance expanded,
     * with balanceCollapsed false.
     */
    init { balanceCollapsed.set(uiPrefs.isBalanceExpanded.not()) }

    private fun handleBalanceChange(balance: Balance) {
        this.balance.set(balance)
    }

    private fun handleNotificationEvent(event: NotificationEvent) {
        // Only these three notification types reload bills; any other type is ignored.
        when (event.notification.type) {
            "NEW_BILL", "BILL_CANCELLED", "BILL_REJECTED" -> refreshIncomingBills()
        }
    }

    private fun handleRoleChange(role: Role?) {
        refreshIncomingBills()
    }

    private fun loadBalance() {
        // No onResult is given here, so the balance field changes only through
        // handleBalanceChange.
        val disposable = api.execute(balanceInteractor.fetchBalance(true), balanceLoading)
        viewDisposables.add(disposable)
    }

    private fun refreshIncomingBills() {
        // Skips the request while billsLoading reads true, so bursts of events do not start
        // parallel loads.
        if (billsLoading.get()) return

        // Asks for one page of unpaid bills with null and 1000 as arguments. On result the list is
        // cleared and refilled, so it holds only that response.
        val disposable = api.execute(billsInteractor.fetchUnpaidBillsPage(null, 1000), billsLoading, onResult = { result ->
            bills.clear()
            bills.addAll(result.data)
        })

        viewDisposables.add(disposable)
    }

    private fun validateQrCode(qr: String): Single<QrValidationResult> {
        val uri = Uri.parse(qr)

        // If it's an app deep link then resolve it
        if (deepLinkParser.isVelrenoLink(uri)) {
            val deepLink = deepLinkParser.resolve(uri)
            // A link that resolves counts as valid, with type -100 and the DeepLink as value. A
            // link that does not resolve falls through to the QR lookup.
            if(deepLink != null) return Single.just(QrValidationResult(true, -100, deepLink))
        }

        // Otherwise read it as a QR code
        return qrInteractor.readQrCode(qr).map(QrValidationMapper)
    }

    override fun onTopUpClicked() {
        view?.launchActivity(TopupActivity::class.java)
    }

    fun toggleBalanceCollapsed() {
        // Worked example: collapsed false becomes true, and isBalanceExpanded is stored as false,
        // keeping the stored flag the inverse of balanceCollapsed.
        val collapsed = !balanceCollapsed.get()
        balanceCollapsed.set(collapsed)

        uiPrefs.isBalanceExpanded = collapsed.not()
    }

    override fun onDetailsClicked() {
        toggleBalanceCollapsed()
    }

    override fun onQrScannerClicked(viewContext: View?) {
        analytics.logQrScannerOpened()
        // validateQrCode is passed as the check for each scanned text. The subscription sits in
        // viewDisposables and errors go to ErrorLogger.
        val disposable = qrCodeScanner
            .startScanWithView(viewContext, ::validateQrCode).subscribe({ data ->
                val qr = data.text
                val value = data.value

                // Blank text is dropped, and a value that is neither DeepLink nor QrResult does
                // nothing. A QrResult is routed only while a view is attached.
                if (!qr.isNullOrBlank()) {
                    when (value) {
                        is DeepLink -> globalDeepLinkHandler.handleDeepLink(value, qrLoading)
                        is QrResult -> view?.apply { qrResultProcessor.navigateToQrResult(this, qr, value) }
                    }
                }
            }, ErrorLogger)

        viewDisposables.add(disposable)
    }

    override fun onBillClicked(bill: Bill) { billManager.showBillDialog(bill) }

    /**
     * Pull to refresh reloads what the screen shows, as onStart does.
     */
    override fun onRefresh() {
        loadBalance()
        refreshIncomingBills()
    }

    override fun onMyCardsClicked() { view?.launchActivity(CardsActivity::class.java) }

    override fun onQrCodeClicked() { router.navigate("client_qr_code") }

    override fun onTransfersClicked() { router.navigate("money_transfer_home") }

    override fun onDestroy() {
        super.onDestroy()
        billsLoading.set(false)
        qrLoading.reset()
        balanceLoading.set(false)
    }

    override fun onStart() {
        loadBalance()
        refreshIncomingBills()
    }

    override fun onPause() {
        super.onPause()

        // These subscriptions are added to lifecycleDisposables on every pause. Bill events reload
        // bills, and balance changes update the balance field.
        lifecycleDisposables.add(roleInteractor.observeSelectedRole(::handleRoleChange))
        lifecycleDisposables.add(balanceInteractor.observeBalanceChanges(::handleBalanceChange))

        lifecycleDisposables.add(eventBus.subscribeAction(BillPaidEvent::class, ::refreshIncomingBills))
        lifecycleDisposables.add(eventBus.subscribeAction(BillCancelledEvent::class, ::refreshIncomingBills))
        lifecycleDisposables.add(eventBus.subscribeAction(BillRejectedEvent::class, ::refreshIncomingBills))
        lifecycleDisposables.add(eventBus.subscribeFunction(NotificationEvent::class, ::handleNotificationEvent))

        // Rereads the stored flag with the same negation as init.
        balanceCollapsed.set(uiPrefs.isBalanceExpanded.not())

        ifArgsPending { args ->
            if (args.getBoolean("shouldOpenQrScanner")) {
                onQrScannerClicked(controller.qrScannerButton)
            }
        }
    }

    companion object {
        fun createArgs() = bundleOf("shouldOpenQrScanner" to true)
    }
}

/**
 * Logs any scanner error through Timber.e, after which the RxJava stream has ended.
 */
private object ErrorLogger: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}

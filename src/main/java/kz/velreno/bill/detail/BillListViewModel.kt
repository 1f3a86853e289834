/*
 * Drives a bill list screen with three sections (incoming, outgoing and completed), each backed by
 * an observable list, a stored last page and a BillPaymentState that the view binds to. A full
 * load zips one page request per section into a CombinedBills result. Per-section loads, refreshes
 * and load-more calls go through loadIncomingBills, loadOutgoingBills and loadCompletedBills,
 * which keep the stored page as the cursor for the next request. Every loaded bill gets its
 * section number written before it is added, and updateEmptyState then re-derives the empty-state
 * texts and notifies the isListGone binding. Event bus handlers and push notification types
 * trigger refreshes of only the sections a change touches, gated by permission checks.
 */
package kz.velreno.bill.detail

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

import kz.velreno.R
import kz.velreno.common.util.Optional
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.api.result.Result as ApiCallResult
import kz.velreno.api.result.CallConfig
import kz.velreno.api.result.Failure
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.Success
import kz.velreno.data.entity.payment.Bill
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.BillInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.permission.AppPermissions
import kz.velreno.core.settings.StringProvider
import kz.velreno.events.EventBus
import kz.velreno.events.model.BillCancelledEvent
import kz.velreno.events.model.BillPaidEvent
import kz.velreno.events.model.BillRefundedEvent
import kz.velreno.events.model.BillRejectedEvent
import kz.velreno.events.model.NotificationEvent
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.base.InitializableViewModel
import kz.velreno.ui.module.bills.createbill.CreateBillActivity
import kz.velreno.bills.dialog.BillActions
import kz.velreno.incoming.bill.view.BillPaymentState
import kz.velreno.timedialog.DialogBase

/**
 * ViewModel для экрана списка счетов (входящих, исходящих, архивных).
 *
 * При активации запрашивает все три типа разом и выкладывает в UI.
 * Можно перезагрузить каждый раздел отдельно или подгрузить следующую страницу там где нужно.
 *
 * Прислушивается к пушам (FCM) — автоматически обновляет список когда приходит
 * уведомление о новом счёте или о том что счёт оплатили/отменили.
 *
 * Юзер может: открыть счёт, создать новый счёт.
 */
class BillListViewModel(
    private val api: RequestExecutor,
    private val perms: AppPermissions,
    private val balanceInteractor: BalanceInteractor,
    private val billManager: BillActions,
    private val billsInteractor: BillInteractor,
    private val eventBus: EventBus,
    private val res: StringProvider,
    roleInteractor: RoleInteractor
) : InitializableViewModel<BaseView>() {

    // Последние загруженные страницы разделов - передаём в interactor для подгрузки следующих.
    private var incomingBillsPage: PaginationPage<Bill>? = null
    /**
     * Like incomingBillsPage, these are replaced by whatever a successful load returns and set to
     * null before a reload, so the next fetch is given no cursor; their isLastPage() result also
     * stops further load-more calls.
     */
    private var outgoingBillsPage: PaginationPage<Bill>? = null
    private var completedBillsPage: PaginationPage<Bill>? = null
    /**
     * Both dialog references are only dismissed and cleared in selectBill, before a bill dialog is
     * shown.
     */
    private var firstSubscription: DialogBase? = null
    private var secondSubscription: DialogBase? = null

    /**
     * Carries no value of its own: reloadAllBills calls notifyChange on it so bound observers
     * react to a full reload.
     */
    val refreshTrigger = ObservableInt()
    /**
     * The three lists grow by appending pages and are cleared only when a load runs with reset or
     * reload set.
     */
    val incomingBills: ObservableArrayList<Bill> = ObservableArrayList()
    val outgoingBills: ObservableArrayList<Bill> = ObservableArrayList()
    val completedBills: ObservableArrayList<Bill> = ObservableArrayList()
    /**
     * Snapshots of the permissions, set in onPause; the push handler reads canViewIncoming and
     * canViewOutgoing instead of asking perms again.
     */
    val canViewIncoming: ObservableBoolean = ObservableBoolean()
    val canViewOutgoing: ObservableBoolean = ObservableBoolean()
    val canManageInvoice: ObservableBoolean = ObservableBoolean()
    private val canScanQr: ObservableBoolean = ObservableBoolean()

    /**
     * Each section state is built with its mode number (1 incoming, 2 outgoing, 3 completed) and
     * the shared loader; dispatchSectionLoad relies on these same numbers, and the load methods
     * pass the section as their loadingVariable.
     */
    val incomingSection: BillPaymentState
    val outgoingSection: BillPaymentState
    val completedSection: BillPaymentState

    /**
     * True only while all three lists are empty; since this getter holds no state,
     * updateEmptyState notifies the binding after each list change.
     */
    val isListGone: Boolean
        get() = incomingBills.isEmpty() && outgoingBills.isEmpty() && completedBills.isEmpty()

    /**
     * Before any load, all three sections show the fresh no-bills texts; updateEmptyState later
     * swaps the incoming and outgoing texts depending on the completed list.
     */
    init {
        incomingSection = BillPaymentState(1, loader)
        outgoingSection = BillPaymentState(2, loader)
        completedSection = BillPaymentState(3, loader)
        incomingSection.setComment(res.getString(R.string.message_no_incoming_bills_fresh))
        outgoingSection.setComment(res.getString(R.string.message_no_outgoing_bills_fresh))
        completedSection.setComment(res.getString(R.string.message_no_completed_bills))
    }

    /**
     * Passed as loadingVariable only to the combined full load, so that request's progress is
     * tracked apart from the per-section states.
     */
    val loadingState = SelectionCounter()

    /**
     * Формирует единую конфигурацию zip-запроса для входящих/исходящих/архивных счётов.
     * Каждый bill-interactor-метод возвращает Single<ApiCallResult<PaginationPage<Bill>>>;
     * разделы без разрешения на просмотр дают пустой Optional.
     */
    private fun buildBillsLoader(reset: Boolean): CallConfig<CombinedBills> {
        // A section without view permission gets Single.just of an empty Optional instead of being
        // dropped, which keeps zip at three sources in the fixed order 0 incoming, 1 outgoing, 2
        // completed that CombinedBillsFunction reads by index. The Optional wrapper exists because
        // RxJava streams cannot emit null. Each real fetch subscribes on the io scheduler so zip
        // can run the requests side by side.
        val incoming: Single<Optional<ApiCallResult<PaginationPage<Bill>>?>> = if (perms.hasFeature(FEATURE_VIEW_INCOMING_BILLS))
            fetchIncomingPage().map(IncomingBillsMapper).subscribeOn(Schedulers.io())
        else
            Single.just(Optional<ApiCallResult<PaginationPage<Bill>>?>(null))
        val outgoing: Single<Optional<ApiCallResult<PaginationPage<Bill>>?>> = if (perms.hasFeature(FEATURE_VIEW_OUTGOING_BILLS))
            fetchOutgoingPage().map(OutgoingBillsMapper).subscribeOn(Schedulers.io())
        else
            Single.just(Optional<ApiCallResult<PaginationPage<Bill>>?>(null))
        // The completed section is requested with no permission check, so it is always part of the
        // zip and its page is required for success.
        val completed: Single<Optional<ApiCallResult<PaginationPage<Bill>>?>> = fetchCompletedPage()
            .map(CompletedBillsMapper).subscribeOn(Schedulers.io())
        // onResult receives the unwrapped CombinedBills; it stores pages and lists first, and only
        // then do the has-more updates read the freshly stored incoming and outgoing pages, so the
        // order matters.
        return CallConfig(
            source = Single.zip(listOf(incoming, outgoing, completed), CombinedBillsFunction),
            onResult = { combined ->
                applyCombinedBills(reset, combined)
                updateIncomingHasMore()
                updateOutgoingHasMore()
                // Обновляем UI после загрузки всех разделов
            }
        )
    }

    /**
     * Always loads in reset mode so the lists are cleared before the new pages go in, and ties the
     * request to viewDisposables and to loadingState.
     */
    private fun loadAllBills() {
        viewDisposables.add(
            api.executeConfig(
                buildBillsLoader(true).copy(loadingVariable = loadingState)
            )
        )
    }

    /**
     * Skipped without incoming permission, while the shared loader is set, or while the section's
     * bonusOnly flag is set; otherwise the incoming section restarts from a null page.
     */
    private fun refreshIncomingBills() {
        if (perms.hasFeature(FEATURE_VIEW_INCOMING_BILLS) && !loader.get() && !incomingSection.bonusOnly.get()) {
            incomingBillsPage = null
            loadIncomingBills(true)
        }
    }

    /**
     * Same guards as refreshIncomingBills, for the outgoing section; openCreateBill and
     * cancellation events come through here.
     */
    private fun refreshOutgoingBills() {
        if (perms.hasFeature(FEATURE_VIEW_OUTGOING_BILLS) && !loader.get()) {
            if (!outgoingSection.bonusOnly.get()) {
                outgoingBillsPage = null
                loadOutgoingBills(true)
            }
        }
    }

    /**
     * No permission check, matching the completed section, which is always loaded.
     */
    private fun refreshCompletedBills() {
        if (!loader.get() && !completedSection.bonusOnly.get()) {
            completedBillsPage = null
            loadCompletedBills(true)
        }
    }

    /**
     * Stored pages are overwritten even when not resetting, so a later load-more continues from
     * these pages. Sections skipped for lack of permission arrive as null pages: their stored page
     * becomes null and their list is only cleared, never filled.
     */
    private fun applyCombinedBills(reset: Boolean, combined: CombinedBills) {
        incomingBillsPage = combined.incomingPage
        outgoingBillsPage = combined.outgoingPage
        completedBillsPage = combined.completedBillsPage
        if (reset) {
            incomingBills.clear()
            outgoingBills.clear()
            completedBills.clear()
        }
        // The section number is written onto each bill before it enters a list, since getBillColor
        // reads bill.section; the completed page is never null here, because CombinedBillsFunction
        // fails the whole result without it.
        for (bill in combined.completedBillsPage.data) {
            bill.section = 3
        }
        completedBills.addAll(combined.completedBillsPage.data)
        combined.incomingPage?.let { incomingPage ->
            for (bill in incomingPage.data) {
                bill.section = 1
            }
            incomingBills.addAll(incomingPage.data)
        }
        combined.outgoingPage?.let { outgoingPage ->
            for (bill in outgoingPage.data) {
                bill.section = 2
            }
            outgoingBills.addAll(outgoingPage.data)
        }
        updateEmptyState()
    }

    /**
     * Paid and rejected events touch both the incoming list and the archive, so both are
     * refreshed; each refresh still applies its own guards.
     */
    private fun refreshIncomingAndCompleted() {
        refreshIncomingBills()
        refreshCompletedBills()
    }

    private fun refreshOutgoingAndCompleted() {
        refreshOutgoingBills()
        refreshCompletedBills()
    }

    private fun refreshBalance() {
        balanceInteractor.refreshBalance()
    }

    /**
     * Ignored while the shared loader is set, so a second full reload cannot overlap. Nulling all
     * three cursors first makes the zipped fetches start over instead of continuing from the last
     * pages.
     */
    fun reloadAllBills() {
        if (loader.get()) {
            return
        }
        incomingBillsPage = null
        outgoingBillsPage = null
        completedBillsPage = null
        triggerRefresh()
        loadAllBills()
    }

    private fun triggerRefresh() {
        refreshTrigger.notifyChange()
    }

    /**
     * Reloads one section chosen by its mode; reloadSection and loadMoreSection differ only in the
     * reload flag.
     */
    fun reloadSection(billSectionInfo: BillPaymentState) {
        dispatchSectionLoad(billSectionInfo, true)
    }

    /**
     * Returns quietly when no view is attached. When the create screen delivers its result, only
     * the outgoing section is refreshed, and the subscription lives in viewDisposables.
     */
    fun openCreateBill() {
        val activityView = view
        if (activityView == null) {
            return
        }
        viewDisposables.add(
            activityView.launchActivityForResult(CreateBillActivity::class.java)
                .subscribe(Consumer { refreshOutgoingBills() })
        )
    }

    /**
     * Dismisses and clears both held dialog references before asking billManager to show the
     * dialog for the chosen bill.
     */
    fun selectBill(bill: Bill) {
        firstSubscription?.dismiss()
        firstSubscription = null
        secondSubscription?.dismiss()
        secondSubscription = null
        billManager.showBillDialog(bill)
    }

    /**
     * Maps the section stored on the bill to a color resource; a bill whose section matches none
     * of the three constants throws, so every bill shown must have passed through a load that set
     * its section.
     */
    fun getBillColor(bill: Bill): Int {
        return when (bill.section) {
            Bill.SECTION_INCOMING -> R.color.magenta
            Bill.SECTION_OUTGOING -> R.color.yellow
            Bill.SECTION_COMPLETED -> R.color.green
            else -> throw RuntimeException("Invalid bill section: " + bill.section)
        }
    }

    /**
     * Each event handler is added to lifecycleDisposables, and the permission flags are re-read so
     * the push handler and the bindings see current permissions.
     */
    override fun onPause() {
        super.onPause()
        lifecycleDisposables.add(eventBus.subscribeFunction(NotificationEvent::class, ::handleFirebaseNotificationEvent))
        lifecycleDisposables.add(eventBus.subscribeAction(BillPaidEvent::class, ::handleBillPaidEvent))
        lifecycleDisposables.add(eventBus.subscribeAction(BillCancelledEvent::class, ::handleBillCancelledEvent))
        lifecycleDisposables.add(eventBus.subscribeAction(BillRejectedEvent::class, ::handleBillRejectedEvent))
        lifecycleDisposables.add(eventBus.subscribeAction(BillRefundedEvent::class, ::handleBillRefundedEvent))
        canViewIncoming.set(perms.hasFeature(FEATURE_VIEW_INCOMING_BILLS))
        canViewOutgoing.set(perms.hasFeature(FEATURE_VIEW_OUTGOING_BILLS))
        canManageInvoice.set(perms.hasFeature(FEATURE_CAN_MANAGE_INVOICE))
        canScanQr.set(perms.hasFeature(FEATURE_SCAN_QR_CODE_FOR_PAYMENT))
    }

    /**
     * Paid events matter only to a user who can see incoming bills; for them, incoming and
     * completed are refreshed.
     */
    private fun handleBillPaidEvent() {
        if (perms.hasFeature(FEATURE_VIEW_INCOMING_BILLS)) {
            refreshIncomingAndCompleted()
        }
    }

    /**
     * Cancellation touches the outgoing list and the archive, gated by outgoing permission.
     */
    private fun handleBillCancelledEvent() {
        if (perms.hasFeature(FEATURE_VIEW_OUTGOING_BILLS)) {
            refreshOutgoingAndCompleted()
        }
    }

    /**
     * Refunds refresh the completed section alone, with no permission gate.
     */
    private fun handleBillRefundedEvent() {
        refreshCompletedBills()
    }

    /**
     * Handled exactly like a paid event.
     */
    private fun handleBillRejectedEvent() {
        if (perms.hasFeature(FEATURE_VIEW_INCOMING_BILLS)) {
            refreshIncomingAndCompleted()
        }
    }

    /**
     * Dispatches on the notification type string; unknown types are ignored. Visibility comes from
     * the canView flags set in onPause rather than from perms, while the balance refresh asks
     * perms directly.
     */
    private fun handleFirebaseNotificationEvent(event: NotificationEvent) {
        val notification = event.notification
        when (notification.type) {
            // A payment refreshes outgoing (if visible) and completed, then the balance when
            // VIEW_BALANCE is granted; both exits of this branch end the same way.
            FIREBASE_NOTIFICATION_BILL_PAYMENT -> {
                if (canViewOutgoing.get()) {
                    refreshOutgoingBills()
                }
                refreshCompletedBills()
                if (perms.hasFeature(FEATURE_VIEW_BALANCE)) {
                    refreshBalance()
                    return
                }
                return
            }
            // A new bill can only show up in the incoming section, so only that one is refreshed.
            FIREBASE_NOTIFICATION_NEW_BILL -> {
                if (canViewIncoming.get()) {
                    refreshIncomingBills()
                    return
                }
                return
            }
            // Cancelled and rejected share one branch: each visible open section plus the archive
            // is refreshed.
            FIREBASE_NOTIFICATION_BILL_CANCELLED,
            FIREBASE_NOTIFICATION_BILL_REJECTED -> {
                if (canViewIncoming.get()) {
                    refreshIncomingBills()
                }
                if (canViewOutgoing.get()) {
                    refreshOutgoingBills()
                }
                refreshCompletedBills()
                return
            }
            else -> return
        }
    }

    fun loadMoreSection(billSectionInfo: BillPaymentState) {
        dispatchSectionLoad(billSectionInfo, false)
    }

    /**
     * Load-more for completed bills; it stops once the stored page reports the last page.
     */
    fun loadMoreCompletedBills() {
        loadCompletedBills(false)
    }

    fun loadCompletedBills(reload: Boolean) {
        // Unlike the incoming and outgoing loaders, this one also stands aside while the shared
        // loader is set, and its last-page check applies only when not reloading. Example: the
        // stored page is last and reload is false, so nothing is fetched; with reload true the
        // check is skipped and the page is nulled.
        if (completedSection.bonusOnly.get() || loader.get() || (!reload && completedBillsPage?.isLastPage() == true)) {
            return
        }
        if (reload) {
            completedBillsPage = null
        }
        // completedSection is the loadingVariable, so its own state tracks this request; on
        // success the page becomes the new cursor and, for a reload, replaces the list instead of
        // extending it.
        viewDisposables.add(
            api.execute(
                source = fetchCompletedPage(),
                loadingVariable = completedSection,
                onResult = { page ->
                    completedBillsPage = page
                    for (bill in page.data) {
                        bill.section = 3
                    }
                    if (reload) {
                        completedBills.clear()
                    }
                    completedBills.addAll(page.data)
                    updateEmptyState()
                }
            )
        )
    }

    /**
     * Does nothing without incoming permission or while the section's bonusOnly flag is set.
     */
    fun loadIncomingBills(reload: Boolean) {
        if (!perms.hasFeature(FEATURE_VIEW_INCOMING_BILLS) || incomingSection.bonusOnly.get()) {
            return
        }
        if (reload) {
            incomingBillsPage = null
        }
        // Checked after the reload reset, so a reload always fetches: with reload true the page is
        // null, and null?.isLastPage() == true is false. A load-more on a last page stops here.
        if (incomingBillsPage?.isLastPage() == true) {
            return
        }
        // The list is cleared inside the callback, so old bills stay visible until the new page
        // arrives; updateIncomingHasMore runs after the page is stored, so it sees the new cursor.
        viewDisposables.add(
            api.execute(
                source = fetchIncomingPage(),
                loadingVariable = incomingSection,
                onResult = { page ->
                    incomingBillsPage = page
                    for (bill in page.data) {
                        bill.section = 1
                    }
                    if (reload) {
                        incomingBills.clear()
                    }
                    incomingBills.addAll(page.data)
                    updateIncomingHasMore()
                    updateEmptyState()
                }
            )
        )
    }

    /**
     * Mirror of loadIncomingBills for the outgoing section, with section number 2 and the outgoing
     * has-more update.
     */
    fun loadOutgoingBills(reload: Boolean) {
        if (!perms.hasFeature(FEATURE_VIEW_OUTGOING_BILLS) || outgoingSection.bonusOnly.get()) {
            return
        }
        if (reload) {
            outgoingBillsPage = null
        }
        if (outgoingBillsPage?.isLastPage() == true) {
            return
        }
        viewDisposables.add(
            api.execute(
                source = fetchOutgoingPage(),
                loadingVariable = outgoingSection,
                onResult = { page ->
                    outgoingBillsPage = page
                    for (bill in page.data) {
                        bill.section = 2
                    }
                    if (reload) {
                        outgoingBills.clear()
                    }
                    outgoingBills.addAll(page.data)
                    updateOutgoingHasMore()
                    updateEmptyState()
                }
            )
        )
    }

    /**
     * Any mode other than 1, 2 or 3 is ignored.
     */
    private fun dispatchSectionLoad(section: BillPaymentState, reload: Boolean) {
        when (section.mode) {
            1 -> loadIncomingBills(reload)
            2 -> loadOutgoingBills(reload)
            3 -> loadCompletedBills(reload)
            else -> {}
        }
    }

    /**
     * Passes true only when a page is stored and it is not the last one. Example: no page yet
     * gives false; a page whose isLastPage() is false gives true.
     */
    private fun updateIncomingHasMore() {
        incomingSection.setBonusEnabled(
            incomingBillsPage != null && !incomingBillsPage!!.isLastPage()
        )
    }

    private fun updateOutgoingHasMore() {
        outgoingSection.setBonusEnabled(
            outgoingBillsPage != null && !outgoingBillsPage!!.isLastPage()
        )
    }

    /**
     * Recomputes every section's empty flag from its list, so it has to run after every list
     * change.
     */
    private fun updateEmptyState() {
        incomingSection.setBonusSwitched(incomingBills.isEmpty())
        outgoingSection.setBonusSwitched(outgoingBills.isEmpty())
        completedSection.setBonusSwitched(completedBills.isEmpty())
        val incomingNoItems: Int
        val outgoingNoItems: Int
        // An empty archive picks the fresh texts for incoming and outgoing; once any completed
        // bill exists, the other texts are used. Example: completed holds 3 bills and incoming
        // none, so incoming shows message_no_incoming_bills.
        if (completedBills.isEmpty()) {
            incomingNoItems = R.string.message_no_incoming_bills_fresh
            outgoingNoItems = R.string.message_no_outgoing_bills_fresh
        } else {
            incomingNoItems = R.string.message_no_incoming_bills
            outgoingNoItems = R.string.message_no_outgoing_bills
        }
        incomingSection.setComment(res.getString(incomingNoItems))
        outgoingSection.setComment(res.getString(outgoingNoItems))
        // isListGone (binding property 63) follows the lists.
        notifyPropertyChanged(63)
    }

    /**
     * Supplies a reset-mode zipped request, the same one loadAllBills executes but without
     * loadingState.
     */
    override fun createRequest(): CallConfig<CombinedBills> = buildBillsLoader(true)

    // --- Запросы страниц через interactor ---

    private fun fetchIncomingPage(): Single<ApiCallResult<PaginationPage<Bill>>> =
        billsInteractor.fetchUnpaidBillsPage(incomingBillsPage, 2)

    /**
     * Each fetch hands the interactor its section's stored page (null after a reset) plus a fixed
     * number: 2 for incoming and outgoing, 20 for completed.
     */
    private fun fetchOutgoingPage(): Single<ApiCallResult<PaginationPage<Bill>>> =
        billsInteractor.fetchPendingBillsPage(outgoingBillsPage, 2)

    private fun fetchCompletedPage(): Single<ApiCallResult<PaginationPage<Bill>>> =
        billsInteractor.fetchAllBillsPage(completedBillsPage, 20)

    // --- Вспомогательный класс комбинированного результата ---
    class CombinedBills(
        val incomingPage: PaginationPage<Bill>?,
        val outgoingPage: PaginationPage<Bill>?,
        val completedBillsPage: PaginationPage<Bill>
    )

    // --- Обёртки результатов в Optional для zip ---
    private object IncomingBillsMapper : Function<ApiCallResult<PaginationPage<Bill>>, Optional<ApiCallResult<PaginationPage<Bill>>?>> {
        // The three mapper objects are identical; each wraps a non-null result in Optional so real
        // and skipped sources share one emission type for zip.
        @Throws(Exception::class)
        override fun apply(t: ApiCallResult<PaginationPage<Bill>>): Optional<ApiCallResult<PaginationPage<Bill>>?> = Optional(t)
    }

    private object OutgoingBillsMapper : Function<ApiCallResult<PaginationPage<Bill>>, Optional<ApiCallResult<PaginationPage<Bill>>?>> {
        @Throws(Exception::class)
        override fun apply(t: ApiCallResult<PaginationPage<Bill>>): Optional<ApiCallResult<PaginationPage<Bill>>?> = Optional(t)
    }

    private object CompletedBillsMapper : Function<ApiCallResult<PaginationPage<Bill>>, Optional<ApiCallResult<PaginationPage<Bill>>?>> {
        @Throws(Exception::class)
        override fun apply(t: ApiCallResult<PaginationPage<Bill>>): Optional<ApiCallResult<PaginationPage<Bill>>?> = Optional(t)
    }

    // --- Объединение результатов zip в один результат ---
    private object CombinedBillsFunction : Function<Array<Any>, ApiCallResult<CombinedBills>> {
        /**
         * Combines the three zip results by index. A skipped section yields a null result, and
         * null?.isSuccess == false is false, so a missing section never causes failure, but a
         * missing completed page always does.
         */
        @Throws(Exception::class)
        override fun apply(arr: Array<Any>): ApiCallResult<CombinedBills> {
            val incomingResult: ApiCallResult<PaginationPage<Bill>>? = (arr[0] as Optional<ApiCallResult<PaginationPage<Bill>>?>).value
            val outgoingResult: ApiCallResult<PaginationPage<Bill>>? = (arr[1] as Optional<ApiCallResult<PaginationPage<Bill>>?>).value
            val completedResult: ApiCallResult<PaginationPage<Bill>>? = (arr[2] as Optional<ApiCallResult<PaginationPage<Bill>>?>).value
            val incomingPage: PaginationPage<Bill>? =
                incomingResult?.value
            val outgoingPage: PaginationPage<Bill>? =
                outgoingResult?.value
            val completedPage: PaginationPage<Bill>? =
                completedResult?.value
            // Any explicit non-success, or a missing completed page, fails the whole load, so data
            // from the other sections is not applied either.
            if (incomingResult?.isSuccess == false ||
                outgoingResult?.isSuccess == false ||
                completedResult?.isSuccess == false ||
                completedPage == null
            ) {
                // The first Failure in the order incoming, outgoing, completed supplies the
                // message; a non-success that is not a Failure, or a success carrying a null
                // completed page, falls back to Unknown.
                return when {
                    incomingResult is Failure -> Failure(incomingResult.message)
                    outgoingResult is Failure -> Failure(outgoingResult.message)
                    completedResult is Failure -> Failure(completedResult.message)
                    else -> Failure("Unknown")
                }
            }
            // Incoming and outgoing pages may be null here; completedPage is known to be non-null
            // from the check above.
            return Success(CombinedBills(incomingPage, outgoingPage, completedPage))
        }
    }

    /**
     * Feature keys are passed to perms.hasFeature; the notification keys are compared with
     * notification.type in the push handler.
     */
    companion object {
        private val FEATURE_VIEW_INCOMING_BILLS: String = "VIEW_INCOMING_BILLS"
        private val FEATURE_VIEW_OUTGOING_BILLS: String = "VIEW_OUTGOING_BILLS"
        private val FEATURE_VIEW_BALANCE: String = "VIEW_BALANCE"
        private val FEATURE_CAN_MANAGE_INVOICE: String = "canManageInvoice"
        private val FEATURE_SCAN_QR_CODE_FOR_PAYMENT: String = "SCAN_QR_CODE_FOR_PAYMENT"
        private val FIREBASE_NOTIFICATION_NEW_BILL: String = "NEW_BILL"
        private val FIREBASE_NOTIFICATION_BILL_PAYMENT: String = "BILL_PAYMENT"
        private val FIREBASE_NOTIFICATION_BILL_CANCELLED: String = "BILL_CANCELLED"
        private val FIREBASE_NOTIFICATION_BILL_REJECTED: String = "BILL_REJECTED"
    }
}

/*
 * Pages the balance history into observable rows and flags for data binding. The callback built in
 * buildPageRequest maps each HistoryItem to a HistoryItemUiModel row, keeps the returned page as
 * the cursor and records the selected role. loadFirstPage restarts from no page and replaces the
 * rows, while refresh appends the page after currentPage. Subscriptions made in onPause let role
 * changes and notification events reload the list, and row clicks open a bill dialog or an item
 * dialog.
 */
package kz.velreno.balancehistory

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import kz.velreno.R
import kz.velreno.api.result.CallConfig
import kz.velreno.api.result.RequestExecutor
import kz.velreno.base.InitializableViewModel
import kz.velreno.bills.dialog.BillActions
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.payment.HistoryItem
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.events.EventBus
import kz.velreno.events.model.NotificationEvent
import kz.velreno.router.util.post
import kz.velreno.permission.AppPermissions
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.AccountDialog
import kz.velreno.repository.BalanceHistoryRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.router.Router

class BalanceHistoryViewModel(
    private val api: RequestExecutor,
    private val eventBus: EventBus,
    private val perms: AppPermissions,
    private val billManager: BillActions,
    private val balanceHistoryInteractor: BalanceHistoryRepository,
    private val res: StringProvider,
    private val roleInteractor: RoleInteractor,
    private val router: Router
) : InitializableViewModel<BaseView>() {

    /**
     * Cursor for the next fetch; its isLastPage stops paging, and null means nothing has loaded
     * yet.
     */
    private var currentPage: PaginationPage<HistoryItem>? = null
    /**
     * Role at the time the last page arrived, compared in handleRoleUpdate.
     */
    private var currentRole: Role? = null

    private val historyItems = ObservableArrayList<HistoryItemUiModel>()

    val items: ObservableArrayList<HistoryItemUiModel> get() = historyItems

    /**
     * Attached to page fetches as loadingVariable; while it is active, further fetches are
     * skipped.
     */
    val loadingState = SelectionCounter()
    val listVisible = ObservableBoolean()
    val emptyState: ObservableBoolean = ObservableBoolean()

    override fun createRequest(): CallConfig<*> {
        return buildPageRequest(currentPage = null, showLoadingState = true)
    }

    /**
     * With showLoadingState true the rows are cleared first, so the page replaces them; otherwise
     * the page is appended. emptyState is true only for an empty first page, and items without a
     * label are dropped.
     */
    private fun buildPageRequest(
        currentPage: PaginationPage<HistoryItem>?,
        showLoadingState: Boolean
    ): CallConfig<PaginationPage<HistoryItem>> {
        return CallConfig(
            source = balanceHistoryInteractor.fetchBalanceHistory(currentPage),

            onResult = { newPage ->

                emptyState.set(newPage.isFirst && newPage.hasNoData())

                if (showLoadingState) {
                    items.clear()
                    listVisible.set(!listVisible.get())
                }

                items.addAll(newPage.data
                    .map { HistoryItemUiModel.create(res, it) }
                    .filterNotNull())

                this.currentPage = newPage
                currentRole = roleInteractor.getSelectedRole()
            }
        )
    }

    private fun requestBillDetails(item: HistoryItemUiModel) {
        // Progress shows on the clicked row's own loadingState.
        lifecycleDisposables.add(
            api.execute(
                source = billManager.showBillDialogById(item.historyItem.id),
                loadingVariable = item.loadingState
            )
        )
    }

    fun refresh() {

        // The guard is checked when the posted block runs, not at call time.
        post {
            if (!loadingState.isActive && !isInitialLoadPending())
                fetchPage(currentPage, showLoadingState = false)
        }
    }

    fun loadFirstPage() {
        if (perms.hasFeature("VIEW_BALANCE_HISTORY") && !loadingState.isActive && !isInitialLoadPending())
            fetchPage(currentPage = null, showLoadingState = true)
    }

    private fun fetchPage(currentPage: PaginationPage<HistoryItem>?, showLoadingState: Boolean) {
        // A null page never counts as last, so first-page fetches pass this check; paging past a
        // page with isLastPage returns here.
        if (isInitialLoadPending() || currentPage?.isLastPage == true || loadingState.isActive) {
            return
        }
        val request = buildPageRequest(currentPage, showLoadingState)
            .copy(loadingVariable = loadingState)
        viewDisposables.add(api.executeConfig(request))
    }

    fun onItemClicked(item: HistoryItemUiModel) {
        // Types 3 and 4 fetch bill details, 16 does nothing, and all other types open a detail
        // dialog.
        when (item.historyItem.type) {

            3,
            4 -> requestBillDetails(item)
            16 -> Unit
            else -> {
                val view = view ?: return
                // The dialogModel label makes this@dialogModel below refer to the
                // HistoryItemDialogModel, not to the AccountDialog.
                HistoryItemDialogModel(item, res, router).apply dialogModel@{
                    attach(view)
                    AccountDialog().apply {
                        setLayoutRes(R.layout.dialog_history_item)
                        setViewModel(this@dialogModel)
                        view.showDialog(this)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Every onPause call adds fresh role and notification subscriptions.
        lifecycleDisposables.add(roleInteractor.observeRoleUpdates { update -> update.role?.let { handleRoleUpdate(it) } })
        lifecycleDisposables.add(
            eventBus.subscribeAction(NotificationEvent::class) {
                loadFirstPage()
            })
    }

    private fun handleRoleUpdate(role: Role) {
        // Before any page loads, currentRole is null, so only needsRefresh can trigger the reload.
        if ((currentRole != null && currentRole != role) || balanceHistoryInteractor.needsRefresh) {
            items.clear()
            loadFirstPage()
        }
    }
}

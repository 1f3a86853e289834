/*
 * Drives the bus search screen. Text typed into searchBarText passes through a debouncer, then
 * either shows the empty state or fetches the first page of buses into busItems. refreshSearch
 * appends further pages, starting from the last received page kept in page. searchLock is handed
 * to every request, and refreshSearch and searchCurrentText check it before they start. No request
 * is made until a role arrives from the subscription added in onPause, and a change of role clears
 * the list.
 */
package kz.velreno.ui.module.buspayment.search

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList

import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.DebouncedAction
import kz.velreno.router.util.post
import kz.velreno.cookie.ObjectUtils
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.core.Role
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BusRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.router.Router
import kz.velreno.ui.module.buspayment.BusPaymentScreen
import kz.velreno.ui.module.buspayment.model.BusDataHolder
import kz.velreno.ui.module.buspayment.model.BusItem

class BusSearchViewModel(
    private val api: RequestExecutor,
    private val busDataHolder: BusDataHolder,
    private val busPaymentInteractor: BusRepository,
    private val roleInteractor: RoleInteractor,
    private val router: Router
) : BasePresenter<BusPaymentScreen>() {
    private var role: Role? = null
    private var page: PaginationPage<Bus>? = null
    val loading = ObservableBoolean(false)
    val searchBarText = ObservableField<String>()
    val searchLock = SelectionCounter()
    val emptyState = ObservableBoolean()
    val refreshing = ObservableBoolean()
    val busItems: ObservableList<BusItem> = ObservableArrayList()
    val loadingVisible = ObservableBoolean(true)
    /**
     * The 400 passed here is the debounce delay applied to search text before it reaches
     * handleSearch.
     */
    private val searchDebouncer = DebouncedAction<String>(400, ::handleSearch)

    init {
        // Every non-null text change is submitted to the debouncer; a null value submits nothing.
        searchBarText.onPropertyChanged {
            searchBarText.get()?.let {
                searchDebouncer.submit(it)
            }
        }
    }

    private fun handleRoleUpdate(newRole: Role?) {
        if (newRole != null) {
            // Only a role that differs from the current one clears the results and shows the
            // loader; an equal role just replaces the reference, and a null role is ignored so the
            // last role stays.
            if (!ObjectUtils.safeEquals(newRole, role)) {
                role = newRole
                busItems.clear()
                loadingVisible.set(true)
            } else {
                role = newRole
            }
        }
    }

    private fun handleSearch(query: String) {
        // A whitespace-only query such as "  " shows the empty state without a request and leaves
        // the current items in the list.
        if (query.trim().isBlank()) {
            emptyState.set(true)
        } else {
            loadPage(query, null, true)
        }
    }

    private fun loadPage(query: String, pageToLoad: PaginationPage<Bus>?, reset: Boolean) {
        // No request is made without a role, or when the page passed in is already the last one; a
        // null pageToLoad asks for the first page.
        if (role == null || (pageToLoad != null && pageToLoad.isLastPage())) return
        viewDisposables.add(api.execute(
            busPaymentInteractor.searchBuses(query, busDataHolder.extraId, pageToLoad),
            searchLock,
            onResult = { page ->
                loadingVisible.set(false)
                if (page.isFirst() && page.hasNoData()) {
                    emptyState.set(true)
                } else {
                    emptyState.set(false)
                }
                if (reset) {
                    // A reset replaces the list. refreshing is toggled rather than set, so each
                    // new search flips its value and observers always see a change.
                    busItems.clear()
                    refreshing.set(!refreshing.get())
                }
                busItems.addAll(page.data.filterNotNull().map { BusItem(it) })
                this.page = page
            }
        ))
    }

    fun navigateBack() {
        router.back()
    }

    /**
     * Stores the item's bus in busDataHolder when there is one, then navigates to the payment form
     * even if there was no bus.
     */
    fun onItemClick(busSearchItemUiModel: BusItem) {
        //cache the selected bus
        busSearchItemUiModel.getBus()?.let { busDataHolder.bus = it }
        //navigate to the payment form
        router.navigate("bus_payment_form")
    }

    fun refreshSearch() {
        post {
            if (!searchLock.isActive) {
                // Passes the last received page with reset false, so new results are appended; a
                // null text is sent as an empty string.
                loadPage(searchBarText.get() ?: "", page, false)
            }
        }
    }

    fun showError() {
        loading.set(true)
        getView()?.showError(kz.velreno.R.string.error_unexpected)
    }

    fun searchCurrentText() {
        // Does nothing while searchLock is active; otherwise it searches the current text at once,
        // without going through the debouncer.
        if (!searchLock.isActive) {
            handleSearch(searchBarText.get() ?: "")
        }
    }

    override fun onPause() {
        super.onPause()
        // The role subscription is added here and kept in lifecycleDisposables; until it delivers
        // a non-null role, loadPage makes no request.
        lifecycleDisposables.add(roleInteractor.observeSelectedRole(::handleRoleUpdate))
    }
}

/*
 * Presents a paged list of bus tickets for the selected role, turning each BusTicket into a
 * TicketItem in the observable list the layout binds to. A role change clears the list and reloads
 * the first page. loadNextPage continues from lastPage, and refreshTickets starts again from the
 * first page. While refreshState is active, no new load starts.
 */
package kz.velreno.ui.module.buspayment.history

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import kz.velreno.api.result.RequestExecutor
import kz.velreno.base.BasePresenter
import kz.velreno.cookie.ObjectUtils
import kz.velreno.util.post2
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.data.entity.core.Role
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.repository.BusRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.text.format.PriceFormatter
import kz.velreno.ui.module.buspayment.BusPaymentScreen
import kz.velreno.ui.module.buspayment.model.BusDataHolder
import kz.velreno.ui.module.buspayment.model.TicketItem
import kz.velreno.ui.module.buspayment.ticketinfo.ticketArgs

class BusTicketHistoryPresenter(
    private val api: RequestExecutor,
    private val busDataHolder: BusDataHolder,
    private val busPaymentInteractor: BusRepository,
    private val roleInteractor: RoleInteractor,
    private val router: Router,
    private val stringMaker: PriceFormatter
) : BasePresenter<BusPaymentScreen>(), BackPressHandler {

    val refreshing = ObservableBoolean()
    val reloadAction: () -> Unit = { router.back() }
    val ticketItems: ObservableList<TicketItem> = ObservableArrayList<TicketItem>()
    val refreshState = SelectionCounter()
    val loadMoreState = SelectionCounter()
    val emptyVisible = ObservableBoolean()
    val loadingVisible = ObservableBoolean(true)
    /**
     * Last page received; it stays null until the first response arrives, and loadNextPage uses it
     * as the cursor.
     */
    private var lastPage: PaginationPage<BusTicket>? = null
    private var loaded = false
    private var role: Role? = null

    override fun onPause() {
        super.onPause()

        viewDisposables.add(
            roleInteractor.observeSelectedRole(this::handleRoleUpdate)
        )

        // Before any page has arrived this asks for the first page, but loadTickets needs a role,
        // so without one the role callback starts the load instead.
        if (!loaded) {
            refreshTickets()
            loadingVisible.set(true)
        }
    }

    /**
     * A null role is ignored. A different role discards the current items and reloads from the
     * first page. The same role only triggers a first load when no page has been received yet.
     */
    private fun handleRoleUpdate(value: Role?) {
        if (value != null) {
            if (!ObjectUtils.safeEquals(value, role)) {
                role = value
                ticketItems.clear()
                loadingVisible.set(true)
                refreshTickets()
            } else {
                role = value
                if (lastPage == null) {
                    loadTickets(null, false)
                }
            }
        }
    }

    private fun loadTickets(page: PaginationPage<BusTicket>?, reload: Boolean) {
        // Loads only with a known role, a page not marked last (null means the first page) and no
        // first-page request in flight. First pages report through refreshState, later ones
        // through loadMoreState. Example: if lastPage.isLastPage is true, loadNextPage does
        // nothing.
        if (role != null && (page == null || !page.isLastPage) && !refreshState.isActive) {
            val source = busPaymentInteractor.fetchTicketsPage(busDataHolder.extraId, page)
            viewDisposables.add(
                api.execute(
                    source, (if (page == null) refreshState else loadMoreState),
                    onResult = { newPage: PaginationPage<BusTicket>? ->
                    loadingVisible.set(false)
                    if (newPage!!.isFirst && newPage.hasNoData()) {
                        // The empty state shows only when the first page has no data; an empty
                        // later page keeps it hidden.
                        emptyVisible.set(true)
                    } else {
                        emptyVisible.set(false)
                    }
                    if (reload) {
                        ticketItems.clear()
                        // Flipping the flag, rather than setting a fixed value, makes each reload
                        // change it and so notify its observers.
                        refreshing.set(!refreshing.get())
                    }
                    ticketItems.addAll(
                        newPage.data.filterNotNull().map { rawTicket: BusTicket ->
                            TicketItem.Factory.create(rawTicket, stringMaker)
                        }
                    )
                    lastPage = newPage
                    loaded = true
                })
            )
        }
    }

    fun loadNextPage() {
        post2 {
            // The refresh check runs inside the block given to post2, so it is checked when that
            // block runs.
            if (!refreshState.isActive) {
                loadTickets(lastPage, false)
            }
        }
    }

    fun openTicketDetails(busTicketHistoryItemUiModel: TicketItem) {
        val ticket = busTicketHistoryItemUiModel.getTicket()
        router.navigate("bus_ticket_details", ticketArgs(ticket.id!!))
    }

    fun refreshTickets() {
        if (!refreshState.isActive) {
            loadTickets(null, true)
        }
    }

    override fun handleBackPress(fromBackPress: Boolean): Boolean {
        // Finishing the activity consumes the back press when the view has a bus fare; returning
        // false leaves the press to the default handling.
        if (getView()?.hasBusFare == true) {
            getView()?.finishActivity()
            return true
        }
        return false
    }

}

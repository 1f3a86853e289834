/*
 * Loads the user's kairat ticket history page by page and opens ticket details when a row is
 * tapped. fetchHistory runs the repository request through the executor with the shared loader.
 * Its result callback updates the inherited items, emptyVisible, refreshing and pagination state,
 * and the request's disposable is kept in viewDisposables. The pagination value stored after each
 * page is what the next call passes to fetchTickets.
 */
package kz.velreno.ui.module.premiere.kairat.history

import kz.velreno.R
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.premiere.PremiereHistoryItem
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.KairatRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.premiere.ServiceTitleLoader
import kz.velreno.premiere.history.PremiereHistoryViewModel as BasePremiereHistoryViewModel
import kz.velreno.router.Router
import kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsPresenter

class PremiereHistoryViewModel(
        private val api: RequestExecutor,
        private val premiereInteractor: KairatRepository,
        router: Router,
        private val premiereServiceTitle: ServiceTitleLoader,
        private val res: StringProvider
) : BasePremiereHistoryViewModel(router) {

    private val router = router

    override fun onItemClick(historyItem: PremiereHistoryItem) {
        // The details route gets both arguments built from the invoice id and the whole item as
        // payload.
        router.navigate("kairat_ticket_details", TicketDetailsPresenter.createArguments(historyItem.invoiceId), historyItem)
    }

    override fun fetchHistory(refresh: Boolean) {
        api.execute(premiereInteractor.fetchTickets(pagination), loader, { page: PaginationPage<PremiereHistoryItem> ->
            emptyVisible.set(page.isFirst() && page.hasNoData())

            // On refresh the new page replaces the old rows and the refresh indicator
            // is turned off.
            if (refresh) {
                items.clear()
                refreshing.set(false)
            }

            // Null entries are dropped before the rows are appended.
            items.addAll(page.data.filter { it != null })

            pagination = page
        }).run(viewDisposables::add)
    }

    override fun onPause() {
        super.onPause()
        // When the loader has no title, the label string is shown instead.
        subtitle.set(premiereServiceTitle.title ?: res.getString(R.string.label_kairat))
    }

    init {
        title.set(res.getString(R.string.message_no_kairat_tickets))
        errorVisible.set(R.drawable.ic_tickets)
    }
}

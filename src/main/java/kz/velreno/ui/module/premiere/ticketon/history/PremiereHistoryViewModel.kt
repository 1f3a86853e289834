/*
 * Loads the user's cinema ticket history one page at a time into the inherited list state and
 * opens a ticket's details on click. fetchHistory passes the stored pagination to the repository
 * through the request executor. Each result sets the empty flag, appends its non-null items and
 * becomes the next pagination, so calls must run one after another.
 */
package kz.velreno.ui.module.premiere.ticketon.history

import kz.velreno.R
import kz.velreno.repository.TicketonRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.premiere.PremiereHistoryItem
import kz.velreno.premiere.ServiceTitleLoader
import kz.velreno.premiere.history.PremiereHistoryViewModel as ScreenListViewModel
import kz.velreno.router.Router

class PremiereHistoryViewModel(
    private val api: RequestExecutor,
    private val router: Router,
    private val premiereServiceTitle: ServiceTitleLoader,
    ticketonInteractor: TicketonRepository,
    private val res: StringProvider
) : ScreenListViewModel(router) {

    /** Интерактор для запросов истории билетов */
    private val interactor = ticketonInteractor

    init {
        // Sets the empty-state icon and message before any page loads.
        errorVisible.set(R.drawable.ic_film)
        title.set(res.getString(R.string.message_no_cinema_tickets))
    }

    override fun fetchHistory(isRetry: Boolean) {
        val disposable = api
            .execute(
                interactor.getTicketHistoryPage(pagination),
                loader,
                {
                    when {
                        // The empty state shows only when the first page has no data, so a later
                        // empty page leaves the items already loaded visible.
                        it.isFirst() && it.hasNoData() -> emptyVisible.set(true)
                        else -> emptyVisible.set(false)
                    }
                    if (isRetry) {
                        // On retry the list is rebuilt from this page, so the earlier items are
                        // dropped before the new ones are appended.
                        items.clear()
                        progressVisible.set(!progressVisible.get())
                    }
                    items.addAll(it.data.filterNotNull())
                    // The next fetchHistory passes this page to getTicketHistoryPage.
                    pagination = it
                }
            )
        viewDisposables.add(disposable)
    }

    override fun onItemClick(historyItem: PremiereHistoryItem) {
        // The invoice id is packed under ExtraKeys.invoiceId, which is the key the detail screen
        // reads back in onPause.
        router.navigate("cinema_ticket_details", TicketonHistoryDetailViewModel.Args.toBundle(historyItem.invoiceId), historyItem)
    }

    override fun onPause() {
        super.onPause()
        // Falls back to the default cinema label when the loader has no title.
        val title = premiereServiceTitle.title ?: res.getString(R.string.label_velreno_cinema)
        subtitle.set(title)
    }

}

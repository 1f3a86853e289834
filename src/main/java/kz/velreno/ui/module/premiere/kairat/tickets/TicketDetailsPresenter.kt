/*
 * Shows one Kairat booking with its tickets and lets the user download its PDF invoice. The
 * booking arrives either as a payload object or as an invoice id in a saved bundle; the id is then
 * fetched, and a failed fetch sends the user to the Kairat home root. Once the booking is in
 * historyItem, buildTicketList turns it into header, ticket and help rows. The download path
 * resolves a local file by the event name and then writes the invoice into that file.
 */
package kz.velreno.ui.module.premiere.kairat.tickets

import android.view.MenuItem
import androidx.databinding.ObservableField
import java.io.File
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.repository.KairatRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.files.FileRepository
import kz.velreno.data.entity.misc.Image
import kz.velreno.data.entity.premiere.PremiereHistoryItem
import kz.velreno.base.BasePresenter
import kz.velreno.ui.base.error.ErrorHandler
import kz.velreno.fileopen.FileOpener
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.premiere.ExtraKeys
import kz.velreno.premiere.ServiceTitleLoader
import kz.velreno.router.Router
import kz.velreno.ui.module.gallery.showGalleryWithInitialImage
import kz.velreno.ui.widget.customappbar.CustomAppBar
import kz.velreno.util.bundleOf

/**
 * Kairat > Tickets > Ticket Details
 */
class TicketDetailsPresenter @Inject constructor(
    private val router: Router,
    private val api: RequestExecutor,
    private val premiereInteractor: KairatRepository,
    private val errorDisplayer: ErrorHandler,
    private val errorLogger: ErrorReporter,
    private val fileViewer: FileOpener,
    private val fileProvider: FileRepository,
    private val premiereServiceTitle: ServiceTitleLoader,
    private val res: StringProvider
) : BasePresenter<BaseView>(), CustomAppBar.OnMenuItemClickListener {

    val historyItem = ObservableField<PremiereHistoryItem>()
    val tickets = ObservableField<List<TicketItem>>()
    val title = ObservableField<String>()
    val loadingState = SelectionCounter()

    private fun downloadPdf() {
        // Nothing happens until a booking is loaded, because the file name comes from its event
        // name.
        val historyItem = historyItem.get() ?: return
        lifecycleDisposables.add(
            fileProvider.getFileByName("${historyItem.eventName}.pdf").subscribe(
                { fileHolder ->
                    val localFile = fileHolder.value
                    // If the repository returns no file, the download stops without any message.
                    localFile?.let { saveInvoiceFile(it) }
                },
                { throwable ->
                    errorLogger.reportException(throwable)
                    errorDisplayer.handle(throwable)
                }
            )
        )
    }

    private fun loadHistory(invoiceId: Long) {
        val getResultsAction = api.execute(
            premiereInteractor.fetchTicketBooking(invoiceId),
            loadingVariable = loadingState,
            onResult = { result ->
                historyItem.set(result)
                buildTicketList()
            },
            onFailure = { router.replaceRoot("kairat_home") }
        )
        lifecycleDisposables.add(getResultsAction)
    }

    /**
     * The list is published only when the booking has a ticket list. For three tickets it holds a
     * detail header, three rows titled with the ticket label plus 1, 2 and 3, and a help row, five
     * items in all.
     */
    private fun buildTicketList() {
        val items = mutableListOf<TicketItem>()
        historyItem.get()?.let {
            items.add(TicketItem(type = "TYPE_KAIRAT_TICKET_DETAIL"))
            it.tickets?.let { tickets ->
                val ticketItemList: MutableList<TicketItem> = tickets.mapIndexedTo(mutableListOf()) { i, ticket ->
                    TicketItem(ticket, res.getString(R.string.label_ticket) + " " + (i + 1), "TYPE_KAIRAT_TICKET_ITEM")
                }
                items.addAll(ticketItemList)
                items.add(TicketItem(type = "TYPE_KAIRAT_TICKET_HELP_INFO"))
                this.tickets.set(items)
            }
        }
    }

    private fun saveInvoiceFile(localFile: File) {
        val historyItem = historyItem.get() ?: return
        lifecycleDisposables.add(
            api.execute(
                premiereInteractor.downloadInvoice(historyItem.invoiceId, localFile),
                loadingVariable = loadingState,
                onResult = { file -> if (!fileViewer.openFile(file)) getView()?.showSuccess(R.string.success_file_download) }
            )
        )
    }

    fun goBack() = router.back()

    fun openGallery() {
        val images = mutableListOf<Image>().apply {
            // Only the place image is shown, and a null URL is still passed to Image.fromUrl.
            add(Image.fromUrl(historyItem.get()?.placeImageUrl))
        }
        getView()?.run {
            showGalleryWithInitialImage(images, "", 0)
        }
    }

    override fun onPause() {
        super.onPause()
        title.set(premiereServiceTitle.title ?: res.getString(R.string.label_kairat))

        // A payload object takes precedence over the saved bundle; otherwise the invoice id is
        // read from the bundle.
        when (val item = getPayload()) {
            is PremiereHistoryItem -> {
                historyItem.set(item)
                buildTicketList()
            }
            else -> consumeSavedBundle()?.let { bundle ->
                bundle.getLong(ExtraKeys.invoiceId).takeIf { it != 0L }?.let {  loadHistory(it) }
                    ?: router.replaceRoot("kairat_home")
            }
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        if (menuItem.itemId == R.id.action_download_pdf) {
            downloadPdf()
        }
    }

    companion object {
        /**
         * Builds the bundle whose invoice id the saved-bundle branch of onPause reads.
         */
        fun createArguments(invoiceId: Long) = bundleOf(ExtraKeys.invoiceId to invoiceId)
    }

}

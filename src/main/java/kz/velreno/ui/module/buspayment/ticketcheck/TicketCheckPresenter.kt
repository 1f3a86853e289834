/*
 * Scans a QR code, reads it through the QR repository and turns each read into a
 * QrValidationResult whose isValid depends on the result type and, for ticket checks, the ticket's
 * own valid flag. The subscriber passes any QrResult payload on to handleQrResult, which acts on
 * the type and the class of the attached data: a ticket is stored and bound on this screen, and a
 * bus is stored and the payment form opened. Every other outcome shows an invalid-code error.
 * Stream errors are reported and shown.
 */
package kz.velreno.ui.module.buspayment.ticketcheck

import kz.velreno.R
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.repository.QrRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.ui.base.error.ErrorHandler
import kz.velreno.qr.QrScanner
import kz.velreno.qr.QrValidationResult
import kz.velreno.router.Router
import kz.velreno.ui.module.buspayment.model.BusDataHolder
import kz.velreno.ui.module.buspayment.ticket.BusTicketViewModel

class TicketCheckPresenter(
    private val qrInteractor: QrRepository,
    private val qrCodeScanner: QrScanner,
    private val errorLogger: ErrorReporter,
    private val errorDisplayer: ErrorHandler,
    private val busDataHolder: BusDataHolder,
    private val router: Router,
    res: StringProvider
) : BusTicketViewModel(busDataHolder, res) {

    fun scanQrCode() {
        viewDisposables.add(
            qrCodeScanner.startScan { qrCode ->
                qrInteractor.readQrCode(qrCode).map { apiResult ->
                    val qrResult = apiResult.value
                    // A null value means the read gave no result, so fromApiResult builds the
                    // validation from the raw API result instead.
                    if (qrResult != null) {
                        val validationResult = QrValidationResult(
                            isValid = false,
                            type = qrResult.type,
                            value = qrResult
                        )
                        // type 16 carries a bus ticket, type 15 a bus
                        if (qrResult.type == QrResult.TYPE_BUS_TICKET_CHECK) {
                            validationResult.isValid = (qrResult.data as BusTicket).valid
                        } else {
                            // Any type other than the two bus types counts as invalid here.
                            validationResult.isValid = qrResult.type == QrResult.TYPE_BUS_PAYMENT
                        }
                        validationResult
                    } else {
                        QrValidationResult.fromApiResult(apiResult)
                    }
                }

            }.subscribe(
                { value ->
                    val result = value.value
                    // A payload that is not a QrResult is dropped without any message to the user.
                    if (result is QrResult) {
                        handleQrResult(result)
                    }
                }, { throwable ->
                    errorLogger.reportException(throwable)
                    // Errors are both reported to the error reporter and shown through the error
                    // handler.
                    errorDisplayer.handle(throwable)
                }
            )
        )
    }

    private fun handleQrResult(result: QrResult) {
        // Set only when both the type and the data class match, so a ticket-check type carrying
        // non-ticket data still ends in the invalid-code error.
        var handled = false

        when {
            result.type == QrResult.TYPE_BUS_TICKET_CHECK -> {
                (result.data as? BusTicket)?.let {
                    // Kept on the shared holder as well as in the observable ticket, then
                    // bindTicket refreshes the view from it.
                    busDataHolder.busTicket = it
                    ticket.set(it)
                    handled = true
                    bindTicket()
                }

            }
            result.type == QrResult.TYPE_BUS_PAYMENT -> {
                (result.data as? Bus)?.let {
                    // Stored before navigating, so the bus is already on the shared holder when
                    // the payment form opens.
                    busDataHolder.bus = it
                    handled = true
                    router.navigate("bus_payment_form")
                }

            }
        }

        if (!handled) {
            getView()?.showError(R.string.error_invalid_qr_code)
        }
    }

    fun goHome() {
        router.back()
    }

}

package kz.velreno.ui.module.buspayment.main

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusConfiguration
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.qr.QrScanner
import kz.velreno.qr.QrValidationResult
import kz.velreno.repository.BusRepository
import kz.velreno.repository.QrRepository
import kz.velreno.repository.ServicePromoRepository
import kz.velreno.resources.activity.ActivityProvider
import kz.velreno.router.Router
import kz.velreno.ui.module.buspayment.BusPaymentScreen
import kz.velreno.ui.module.buspayment.model.BusDataHolder
import kz.velreno.ui.module.buspayment.ticketinfo.lastTicketArgs
import kz.velreno.ui.promo.ServicePromoPresenter

/**
 * The bus payment menu: the user types the code written in the bus (or scans its QR code) to pay
 * the fare there, and opens the bus search, the last ticket and the ticket history. Paying by code
 * is offered only when the server says this city's buses take it.
 */
class BusPaymentIntroPresenter(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val busDataHolder: BusDataHolder,
    private val errorReporter: ErrorReporter,
    private val qrScanner: QrScanner,
    private val qrRepository: QrRepository,
    private val busRepository: BusRepository,
    private val res: StringProvider,
    private val router: Router,
    private val activityProvider: ActivityProvider,
    servicePromoRepository: ServicePromoRepository
) : ServicePromoPresenter<BusPaymentScreen>(api, servicePromoRepository) {

    val busCode = ObservableField<String>()

    /** Active while the bus behind the typed code is being looked up. */
    val busCodeLoading = SelectionCounter()

    /** Active while the pay-by-code check runs. */
    val loading = SelectionCounter()

    val canPayByCodeState = ObservableBoolean(false)

    val busConfiguration: BusConfiguration
        get() = BusConfiguration(busDataHolder.extraId)

    val promo: ObservableField<kz.velreno.data.entity.services.ServicePromo>
        get() = selectedPromo

    val promoList: ObservableField<kz.velreno.data.entity.services.ServicePromo>
        get() = selectedPromo

    private var checked = false

    init {
        // The code written in a bus has BUS_CODE_LENGTH digits: once it is typed in full, the bus
        // is looked up.
        busCode.onPropertyChanged {
            if (busCode.get()?.trim()?.length == BUS_CODE_LENGTH) submitBusCode()
        }
    }

    override fun onPause() {
        super.onPause()
        if (busConfiguration.showPromoOnPage) {
            loadPromo(busDataHolder.extraId)
        }
        // The city's answer does not change while the screen lives, so it is asked once.
        if (!checked) {
            viewDisposables.add(api.execute(
                busRepository.checkPayByCode(busDataHolder.extraId),
                loading,
                onResult = {
                    checked = true
                    canPayByCodeState.set(it.canPayByCode)
                }
            ))
        }
    }

    /**
     * The toolbar's back arrow.
     */
    fun hideLoading() {
        getView()?.onBackPressed()
    }

    /**
     * Pays by the code typed in: the bus is looked up by it, and the payment form opens for it.
     */
    fun submitBusCode() {
        val code = busCode.get()?.trim()
        if (code.isNullOrEmpty() || busCodeLoading.isActive) return
        analytics.logBusCodeEntered()
        viewDisposables.add(api.execute(
            busRepository.getBusByCode(busDataHolder.extraId, code),
            busCodeLoading,
            onResult = { bus -> openPaymentForm(bus) }
        ))
    }

    fun onScanClick(view: View?) {
        viewDisposables.add(
            qrScanner.startScanWithView(view) { qrCode ->
                qrRepository.readQrCode(qrCode).map { apiResult ->
                    val qrResult = apiResult.value
                    if (qrResult != null) {
                        // A bus code pays the fare; a ticket code shows the ticket's check.
                        QrValidationResult(
                            isValid = qrResult.type == QrResult.TYPE_BUS_PAYMENT ||
                                qrResult.type == QrResult.TYPE_BUS_TICKET_CHECK,
                            type = qrResult.type,
                            value = qrResult,
                            errorMessage = res.getString(R.string.error_invalid_qr_code)
                        )
                    } else {
                        QrValidationResult.fromApiResult(apiResult)
                    }
                }
            }.subscribe({ scan ->
                val result = scan.value as? QrResult ?: return@subscribe
                when (val data = result.data) {
                    is Bus -> openPaymentForm(data)
                    is BusTicket -> {
                        busDataHolder.busTicket = data
                        router.navigate("bus_ticket_check")
                    }
                }
            }, { throwable ->
                errorReporter.reportException(throwable)
                getView()?.showError(R.string.error_unexpected)
            })
        )
    }

    fun openBusSearch() {
        router.navigate("bus_search")
    }

    fun openTicketDetails() {
        router.navigate("bus_ticket_details", lastTicketArgs())
    }

    fun openBusHistory() {
        router.navigate("bus_history")
    }

    private fun openPaymentForm(bus: Bus) {
        busDataHolder.bus = bus
        busCode.set(null)
        activityProvider.getActivity()?.hideKeyboard()
        router.navigate("bus_payment_form")
    }

    private companion object {
        const val BUS_CODE_LENGTH = 5
    }
}

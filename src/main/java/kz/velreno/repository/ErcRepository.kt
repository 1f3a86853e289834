/*
 * Repository for utility billing accounts, invoices and payments that wraps ErcApi calls and turns
 * each response into a Result through ResponseParser. Account and invoice lists are held in two
 * nullable in-memory caches, where null means nothing cached. Calls that add, remove or rename an
 * account drop the account cache, and a logout clears both caches. Invoice and payment results are
 * changed in place before being returned, so callers get display-ready names, units and amounts.
 */
package kz.velreno.repository

import io.reactivex.Single
import java.io.File
import kz.velreno.R
import kz.velreno.common.extensions.toLocalDate
import kz.velreno.api.result.Failure
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.api.service.ErcApi
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.ErcAccountRequest
import kz.velreno.data.api.request.ErcInvoicePdfRequest
import kz.velreno.data.api.request.ErcPaymentRequest
import kz.velreno.data.api.response.domain.ErcPaymentResponse
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.erc.ErcAccount
import kz.velreno.data.entity.erc.ErcInvoice
import kz.velreno.data.entity.erc.ErcPayment
import kz.velreno.platform.time.Chronometer
import kz.velreno.datetime.DateFormatter
import kz.velreno.cookie.StringUtils
import okio.buffer
import okio.sink
import org.threeten.bp.Instant

class ErcRepository(
    private val chronometer: Chronometer,
    private val dateFormatter: DateFormatter,
    private val ercApi: ErcApi,
    private val res: StringProvider,
    private val responseParser: ResponseParser,
    logoutInteractor: LogoutObserver
) {

    /**
     * Read by fetchAccounts and reset by the account-changing calls, clearAccounts and clearAll.
     */
    private var accounts: List<ErcAccount>? = null
    /**
     * Filled by fetchInvoices. While it is set, fetchInvoices and fetchInvoice answer from it
     * without a network call.
     */
    private var invoices: List<ErcInvoice>? = null

    init {
        // Registers clearAll to run on logout, so cached data from one session is not served in
        // the next.
        logoutInteractor.observeLogoutWith { clearAll() }
    }

    fun bindAccount(userId: Int, account: ErcAccount): Single<Result<Any>> {
        val body = ErcAccountRequest(account.accountName, account.number)
        return ercApi.addErcAccount(userId, body)
            .map {
                // The cache is dropped only when the raw HTTP response succeeded, so the next
                // fetchAccounts reloads the list with the new account.
                responseParser.toResult(it)
                    .also { _ -> if (it.isSuccessful) clearAccounts() }
            }
    }

    fun clearAccounts() {
        accounts = null
    }

    fun clearAll() {
        clearAccounts()
        clearInvoices()
    }

    fun clearInvoices() {
        invoices = null
    }

    fun fetchAccount(userId: Int, accountId: Int): Single<Result<ErcAccount>> {
        return ercApi.getErcAccount(userId, accountId)
            .map {
                // When the HTTP call succeeds, the parsed account's name is overwritten before the
                // Result is re-wrapped with the same value.
                responseParser.toResult(it)
                    .let { account ->
                        if (it.isSuccessful) {
                            // The account is named after its number
                            account.value?.accountName = account.value?.number.toString()
                            account.mapToType { account.value }
                        } else account
                    }
            }
    }

    fun fetchAccounts(userId: Int): Single<Result<List<ErcAccount>>> {
        // A cache hit returns at once as a Success, with no request made.
        if (accounts != null) return Single.just(Success(accounts!!))

        clearAccounts()
        return ercApi.getErcAccounts(userId)
            .map(responseParser.mapper())
    }

    fun downloadInvoicePdf(userId: Int, invoice: ErcInvoice, outputFile: File): Single<Result<File>> {
        // The invoice's formation instant is converted to a local date in the chronometer's zone.
        // The request then carries only that month and year, for example 3 and 2024, plus the
        // account number.
        val localDate = invoice.dateFormed.toLocalDate(chronometer.zoneId())
        val body = ErcInvoicePdfRequest(invoice.accountNumber, localDate.getMonthValue(), localDate.getYear())
        return ercApi.getInvoicePdf(userId, body)
            .map {
                if (it.isSuccessful) {
                    val body = it.body()

                    if (body != null) {
                        // Both the response body and the file sink are closed by use, even if
                        // writing throws. An existing file at outputFile is overwritten.
                        body.use {
                            outputFile.sink().buffer().use { sink ->
                                sink.writeAll(body.source())
                            }
                        }

                        Success(outputFile)

                    } else Failure("Response body is null")

                } else Failure<File>(it.message())
            }
    }

    fun fetchInvoices(userId: Int, accountId: Int): Single<Result<List<ErcInvoice>>> {
        if (invoices != null) return Single.just(Success(invoices!!))
        return ercApi.getErcInvoices(userId, accountId)
            .map {
                // Each parsed invoice gets a formatted month-year label, and its services are
                // adjusted in place before the list is cached.
                responseParser.toResult(it)
                    .also { result ->
                        result.value?.let { list ->
                            list.forEach { invoice ->
                                invoice.name = res.getFormattedString(
                                    R.string.label_erc_invoice_date_info,
                                    formatMonthAndDate(invoice.dateFormed)
                                )
                                // Each service object is mutated in place. Paid and requested sums
                                // both start at the fixed sum.
                                invoice.services.map { service ->
                                    val fixSum = service.fixSum
                                    service.paySum = fixSum
                                    service.requestPaySum = fixSum
                                    // The consumed quantity is the reading difference, for example
                                    // 150 - 120 = 30. When lastCount is null the quantity is zero.
                                    service.payCount = service.lastCount?.minus(service.prevCount) ?: Money.ZERO

                                    // Name and measure come as "/"-separated parts; the second part is shown
                                    val nameParts = service.name.split("/".toRegex()).dropLastWhile { part -> part.isEmpty() }
                                    if (nameParts.size > 1) {
                                        service.name = nameParts[1]
                                    }
                                    val measureParts = service.measure?.split("/".toRegex())?.dropLastWhile { part -> part.isEmpty() }
                                    if ((measureParts?.size ?: 0) > 1) {
                                        service.unit = measureParts?.get(1)
                                    }
                                    service
                                }
                            }

                            // The list is cached only when the parsed value is non-null, so
                            // failures leave the cache unchanged.
                            invoices = list
                        }
                    }
            }
    }

    fun fetchPayments(userId: Int, accountId: Int): Single<Result<List<ErcPayment>>> {
        return ercApi.getErcPayments(userId, accountId)
            .map {
                responseParser.toResult(it)
                    .also { result ->
                        result.value?.forEach { payment ->
                            payment.name = StringUtils.capitalizeWords(formatMonthAndDate(payment.dateFormed))!!
                            payment.services.map { servicePayment ->
                                // The name comes as "/"-separated parts; the second part is shown
                                val nameParts = servicePayment.name.split("/".toRegex()).dropLastWhile { part -> part.isEmpty() }
                                if (nameParts.size > 1) {
                                    servicePayment.name = nameParts[1]
                                }
                                servicePayment
                            }
                        }
                    }
            }
    }

    fun fetchInvoice(
        userId: Int,
        invoiceId: String,
        accountId: Int
    ): Single<Result<ErcInvoice>> {
        // On a cache hit the answer is a Success whose value is null when no invoice has that
        // invoiceId.
        if (invoices != null) return Single.just(Success(invoices!!.find { it.invoiceId == invoiceId }))
        return fetchInvoices(userId, accountId)
            .map { it.mapToType { it?.find { it.invoiceId == invoiceId } } }
    }

    fun payInvoice(userId: Int, request: ErcPaymentRequest): Single<Result<ErcPaymentResponse>> {
        // The request's paymentUUID is passed separately as the first argument.
        return ercApi.payInvoice(request.paymentUUID, userId, request)
            .map {
                responseParser.toResult(it)
                    .also { result ->
                        result.value?.amount = request.totalAmount
                    }
            }
    }

    fun removeAccount(
        userId: Int,
        account: ErcAccount
    ): Single<Result<Any>> {
        val body = ErcAccountRequest(account.accountName, account.number)
        return ercApi.deleteErcAccount(userId, body)
            .map {
                // Unlike bindAccount, this checks the parsed Result's success, not the raw HTTP
                // status.
                responseParser.toResult(it)
                    .also { result -> if (result.isSuccess) clearAccounts() }
            }
    }

    fun renameAccount(
        userId: Int,
        account: ErcAccount,
        accountName: String
    ): Single<Result<Any>> {
        // Only the name changes. The account number identifies the account to the API.
        val body = ErcAccountRequest(accountName, account.number)
        return ercApi.updateErcAccount(userId, body)
            .map {
                responseParser.toResult(it)
                    .also { result -> if (result.isSuccess) clearAccounts() }
            }
    }

    /**
     * The month name comes from the local date in the chronometer's zone, while the year comes
     * from dateFormatter applied to the original Instant. The two are joined with a space.
     */
    private fun formatMonthAndDate(date: Instant) =
        date.toLocalDate(chronometer.zoneId())
            .let { res.getStandaloneMonthName(it.getMonth()) + " " + dateFormatter.formatYear(date) }
}

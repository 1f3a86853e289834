/*
 * Wraps the invoice endpoints of InvoiceApi and turns each raw response into a Result through
 * ResponseParser's mapper. The three list methods differ only in the constant arguments they pass
 * to the shared private fetchBillsPage, which also works out which page number to request. payBill
 * is the only method with a follow-up step: after a successful payment it asks BalanceInteractor
 * for a fresh balance before emitting the payment result.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.InvoiceApi
import kz.velreno.data.api.request.CreateBillRequest
import kz.velreno.data.api.request.PayBillRequest
import kz.velreno.data.api.request.RefundRequest
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.payment.Bill

class BillInteractor(
  private val balanceInteractor: BalanceInteractor,
  private val billsApi: InvoiceApi,
  private val responseParser: ResponseParser
) {

  fun cancelBill(billId: Int): Single<Result<Any>> {
    return billsApi.cancelInvoice(billId).map(responseParser.mapper())
  }

  fun createBill(request: CreateBillRequest): Single<Result<Bill>> {
    return billsApi.createInvoice(request).map(responseParser.mapper())
  }

  fun fetchBillById(billId: Int): Single<Result<Bill>> {
    return billsApi.getInvoice(billId).map(responseParser.mapper())
  }

  fun fetchAllBillsPage(
    page: PaginationPage<Bill>?,
    status: Int
  ): Single<Result<PaginationPage<Bill>>> {
    // Passes 1, 1, 1 as the last three query arguments, while the unpaid and pending variants
    // below pass 0, 1, 0 and 0, 0, 1.
    return fetchBillsPage(page, status, 1, 1, 1)
  }

  fun fetchUnpaidBillsPage(
    page: PaginationPage<Bill>?,
    status: Int
  ): Single<Result<PaginationPage<Bill>>> {
    return fetchBillsPage(page, status, 0, 1, 0)
  }

  fun fetchPendingBillsPage(
    page: PaginationPage<Bill>?,
    status: Int
  ): Single<Result<PaginationPage<Bill>>> {
    return fetchBillsPage(page, status, 0, 0, 1)
  }

  fun payBill(
    billId: Int,
    paymentUuid: String,
    useBonus: Boolean
  ): Single<Result<Any>> {
    val request = PayBillRequest()
    request.useBonus = useBonus
    request.paymentUuid = paymentUuid
    // The payment uuid is sent twice, as its own call argument and inside the request body. On
    // success the balance is refetched with true and its value is dropped, so callers still get
    // the payment result. An error from that balance call fails the whole Single even though the
    // payment itself succeeded.
    return billsApi.payInvoice(paymentUuid, billId, request)
      .map(responseParser.mapper())
      .flatMap { result ->
        if (result.isSuccess) {
          balanceInteractor.fetchBalance(true).map { result }
        } else {
          Single.just(result)
        }
      }
  }

  fun refundBill(
    billId: Int,
    refundRequest: RefundRequest
  ): Single<Result<Any>> {
    return billsApi.refundInvoice(billId, refundRequest)
      .map(responseParser.mapper())
  }

  fun rejectBill(billId: Int): Single<Result<Any>> {
    return billsApi.rejectInvoice(billId).map(responseParser.mapper())
  }

  private fun fetchBillsPage(
    page: PaginationPage<Bill>?,
    status: Int,
    direction: Int,
    sortField: Int,
    sortDirection: Int
  ): Single<Result<PaginationPage<Bill>>> {
    // A null page, or one whose nextPageNumber is null, requests page 1; a previous page whose
    // nextPageNumber is 3 requests page 3.
    val effectivePage = page?.nextPageNumber ?: 1
    return billsApi.getInvoices(
      effectivePage,
      status,
      direction,
      sortField,
      sortDirection
    ).map(responseParser.mapper())
  }
}

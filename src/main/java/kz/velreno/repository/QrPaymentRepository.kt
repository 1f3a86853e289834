/*
 * Pays a bill from a scanned QR code through the payment API, and asks the balance interactor to
 * refresh the balance whenever the parsed result is a success.
 */
package kz.velreno.repository

import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.PaymentApi
import kz.velreno.data.api.request.QrPaymentRequest
import kz.velreno.data.entity.payment.Bill

class QrPaymentRepository(
    private val balanceInteractor: BalanceInteractor,
    private val paymentApi: PaymentApi,
    private val responseParser: ResponseParser
) {

    fun payByQrCode(paymentRequest: QrPaymentRequest): io.reactivex.Single<Result<Bill>> {
        // The payment UUID is sent both as a separate argument and inside the request body.
        return paymentApi.payByQr(paymentRequest.paymentUUID, paymentRequest)
            .map {
                val result = responseParser.toResult(it)
                if (result.isSuccess) balanceInteractor.refreshBalance()
                result
            }
    }

}

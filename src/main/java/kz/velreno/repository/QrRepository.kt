/*
 * Sends a scanned QR string to the QR API and maps the response into a Result through the shared
 * ResponseParser.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.service.QrApi
import kz.velreno.data.api.request.QrRequest
import kz.velreno.data.entity.payment.QrResult

class QrRepository(private val qrApi: QrApi, private val responseParser: ResponseParser) {

    fun readQrCode(qrCode: String): Single<Result<QrResult>> = qrApi.scanQr(QrRequest(qrCode)).map(responseParser.mapper())
}

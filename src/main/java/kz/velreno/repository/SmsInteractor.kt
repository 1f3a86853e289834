/*
 * Asks the server to send an SMS for the given uuid by wrapping it in an SmsRequest, and turns the
 * response into a Result through ResponseParser.
 */
package kz.velreno.repository

import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.service.SmsApi
import kz.velreno.data.api.request.SmsRequest

class SmsInteractor(
    private val miscApi: SmsApi,
    private val responseParser: ResponseParser
) {

    fun requestSms(uuid: String): io.reactivex.Single<Result<Any>> {
        return miscApi.sendSms(SmsRequest(uuid))
            .map(responseParser.mapper())
    }
}

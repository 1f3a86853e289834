/*
 * Handles top-ups, cashouts and withdrawals against the operations API, converting every response
 * into a Result through the response parser. The top-up and cashout calls record the latest
 * non-null response in lastTopupResponse, which getLastTopupResponse reads back later. All three
 * withdrawal entry points build a WithdrawalRequest with different fields and go through one
 * private method, which triggers a balance refresh on success. Fee and method lookups change no
 * state.
 */
package kz.velreno.repository

import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.OperationsApi
import kz.velreno.data.api.request.CashoutRequest
import kz.velreno.data.api.request.TopupRequest
import kz.velreno.data.api.request.TopupWithCardRequest
import kz.velreno.data.api.request.WithdrawalRequest
import kz.velreno.data.api.response.domain.TopupResponse
import kz.velreno.data.api.response.domain.WithdrawalFeesResponse
import kz.velreno.data.entity.banking.TopupMethod
import kz.velreno.data.entity.banking.TopupPayment
import kz.velreno.data.entity.core.Money

class TopupWithdrawalRepository(
    private val balanceInteractor: BalanceInteractor,
    private val responseParser: ResponseParser,
    private val topupWithdrawalApi: OperationsApi
) {

    /**
     * Holds the data of the most recent top-up, card top-up or cashout whose result carried a
     * value. It is null until one does, and a failed call leaves the previous value in place.
     */
    private var lastTopupResponse: TopupResponse? = null

    fun fetchWithdrawalFees(amount: String, iban: String): io.reactivex.Single<Result<WithdrawalFeesResponse>> {
        return topupWithdrawalApi.getWithdrawalFees(amount, iban).map(responseParser.mapper())
    }

    fun fetchCashoutFees(cashoutRequest: CashoutRequest): io.reactivex.Single<Result<WithdrawalFeesResponse>> {
        return topupWithdrawalApi.getCashoutFees(cashoutRequest).map(responseParser.mapper())
    }

    fun fetchTopupMethods(): io.reactivex.Single<Result<List<TopupMethod>>> {
        return topupWithdrawalApi.getTopupMethods().map(responseParser.mapper())
    }

    fun fetchTopupPayment(paymentId: Long): io.reactivex.Single<Result<TopupPayment>> {
        return topupWithdrawalApi.getTopup(paymentId)
            .map(responseParser.mapper())
    }

    /**
     * The amount goes through Money.roundUp and then toLong, so the request carries a whole number
     * rather than the Money value itself.
     */
    fun topup(amount: Money, fingerprint: String): io.reactivex.Single<Result<TopupResponse>> {
        val roundedAmount = amount.roundUp().toLong()
        return topupWithdrawalApi.requestTopup(TopupRequest(roundedAmount, fingerprint))
            .map {
                val result = responseParser.toResult(it)
                val data = result.value
                if (data != null) lastTopupResponse = data
                result
            }
    }

    fun topupWithCard(
        amount: Money,
        cardId: Int,
        tokenId: Int?,
        paymentUuid: String,
        fingerprint: String
    ): io.reactivex.Single<Result<TopupResponse>> {
        val topupRequest =
            TopupWithCardRequest(amount.roundUp().toLong(), cardId, tokenId, fingerprint, paymentUuid)
        // paymentUuid is passed both as its own argument and inside the request body. The card
        // top-up stores its response in the same way as topup.
        return topupWithdrawalApi.createTopupWithCard(paymentUuid, topupRequest)
            .map {
                val result = responseParser.toResult(it)
                val data = result.value
                if (data != null) lastTopupResponse = data
                result
            }
    }

    /**
     * Uses the same TopupResponse type and the same lastTopupResponse bookkeeping as the top-up
     * calls.
     */
    fun submitCashout(cashoutRequest: CashoutRequest): io.reactivex.Single<Result<TopupResponse>> {
        return topupWithdrawalApi.createCashout(cashoutRequest)
            .map {
                val result = responseParser.toResult(it)
                val data = result.value
                if (data != null) lastTopupResponse = data
                result
            }
    }

    fun requestWithdrawal(amount: String, iban: String): io.reactivex.Single<Result<Any?>> {
        return submitWithdrawal(WithdrawalRequest().apply {
            this.amount = amount
            this.iban = iban
        })
    }

    fun submitWithdrawalWithSms(
        smsCode: String,
        uuid: String,
        amount: String,
        iban: String
    ): io.reactivex.Single<Result<Any?>> {
        // This path sends the SMS code and uuid along with the amount and iban, while
        // submitWithdrawalXml sends only the xml field.
        return submitWithdrawal(WithdrawalRequest().apply {
            this.smsCode = smsCode
            this.uuid = uuid
            this.amount = amount
            this.iban = iban
        })
    }

    fun submitWithdrawalXml(xml: String): io.reactivex.Single<Result<Any?>> {
        return submitWithdrawal(WithdrawalRequest().apply { this.xml = xml })
    }

    /**
     * doOnSuccess fires for every emitted Result, including failed ones, so the isSuccess check is
     * what limits the balance refresh to accepted withdrawals. A Single error skips the refresh
     * entirely.
     */
    private fun submitWithdrawal(request: WithdrawalRequest): io.reactivex.Single<Result<Any?>> {
        return topupWithdrawalApi.createWithdrawal(request)
            .map<Result<Any?>>(responseParser.mapper())
            .doOnSuccess { if (it.isSuccess) balanceInteractor.refreshBalance() }
    }

    /**
     * Returns the cached response without any network call; the value may be null.
     */
    fun getLastTopupResponse(): TopupResponse? = lastTopupResponse
}

/*
 * Exposes the money transfer calls of TransferApi as Single streams, turning each raw response
 * into a Result through ResponseParser. Own-account transfers use the same request type for the
 * fee calculation (fetchInternalTransfer) and for execution (createInternalTransfer). Only
 * createTransfer has a side effect: on a successful result it asks BalanceInteractor to refresh
 * the balance. The class keeps no state of its own.
 */
package kz.velreno.repository

import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.service.TransferApi
import kz.velreno.data.api.request.InternalMoneyTransferRequest
import kz.velreno.data.api.request.MoneyTransferRequest
import kz.velreno.data.api.response.InternalMoneyTransferResponse
import kz.velreno.data.api.response.domain.UserSearchResult
import kz.velreno.data.entity.moneytransfer.MoneyTransfer

class MoneyTransferInteractor(
    private val balanceInteractor: BalanceInteractor,
    private val moneyTransferApi: TransferApi,
    private val responseParser: ResponseParser
) {

    fun createInternalTransfer(request: InternalMoneyTransferRequest): io.reactivex.Single<Result<InternalMoneyTransferResponse>> {
        return moneyTransferApi.transferToOwnAccount(request)
            .map(responseParser.mapper())
    }

    fun createTransfer(request: MoneyTransferRequest): io.reactivex.Single<Result<MoneyTransfer>> {
        // paymentUUID goes to the API as its own argument, and the whole request is passed as
        // well.
        return moneyTransferApi.createTransfer(request.paymentUUID, request)
            .map {
                responseParser.toResult(it).also { result ->
                    if (result.isSuccess) {
                        // Called inside map, so the refresh starts on the thread that delivers the
                        // response and before the Result reaches subscribers. A failed transfer
                        // leaves the balance alone.
                        balanceInteractor.refreshBalance()
                    }
                }
            }
    }

    fun fetchInternalTransfer(request: InternalMoneyTransferRequest): io.reactivex.Single<Result<InternalMoneyTransferResponse>> {
        // This calls the fee calculation endpoint and does not perform a transfer.
        return moneyTransferApi.calculateToOwnAccountFees(request)
            .map(responseParser.mapper())
    }

    fun fetchRecentRecipients(): io.reactivex.Single<Result<List<UserSearchResult>>> {
        return moneyTransferApi.getRecentRecipients()
            .map(responseParser.mapper())
    }
}

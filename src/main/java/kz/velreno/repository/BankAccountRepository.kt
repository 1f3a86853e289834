/*
 * Wraps BankAccountApi's list, create, update and delete calls, passing every response through
 * responseParser.mapper() so callers receive Result-wrapped bank accounts in a Single.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.BankAccountApi
import kz.velreno.data.api.request.CreateBankAccountRequest
import kz.velreno.data.api.response.domain.BankAccount

class BankAccountRepository(
    private val bankAccountApi: BankAccountApi,
    private val responseParser: ResponseParser
) {

    fun fetchBankAccounts(forceRefresh: Boolean): Single<Result<List<BankAccount>>> {
        // The second argument is fixed to true, so callers control only forceRefresh.
        return bankAccountApi.getBankAccounts(forceRefresh, true).map(responseParser.mapper())
    }

    fun createBankAccount(createBankAccountRequest: CreateBankAccountRequest): Single<Result<BankAccount>> {
        return bankAccountApi.createBankAccount(createBankAccountRequest).map(responseParser.mapper())
    }

    /**
     * Reuses CreateBankAccountRequest as the edit body; the target account is picked by
     * bankAccountId.
     */
    fun editBankAccount(
        bankAccountId: Int,
        createBankAccountRequest: CreateBankAccountRequest
    ): Single<Result<BankAccount>> {
        return bankAccountApi.updateBankAccount(bankAccountId, createBankAccountRequest)
            .map(responseParser.mapper())
    }

    fun deleteBankAccount(bankAccountId: Int): Single<Result<Any>> {
        return bankAccountApi.deleteBankAccount(bankAccountId).map(responseParser.mapper())
    }
}

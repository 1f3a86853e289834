/*
 * Declares the Retrofit calls for withdrawal bank accounts, all under one path: a list with two
 * boolean filters, create, update by id and delete by id. Create and update both send a
 * CreateBankAccountRequest and return the stored BankAccount.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.CreateBankAccountRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.BankAccount
import retrofit2.Response
import retrofit2.http.*

interface BankAccountApi {
    /**
     * Список банковских счетов
     */
    @GET("v3/banking/withdrawal-accounts")
    fun getBankAccounts(
        @Query("onlySms") onlySms: Boolean,
        @Query("sortByWithdrawalDate") sortByWithdrawalDate: Boolean,
    ): Single<Response<ApiResponse<List<BankAccount>>>>

    // Sends the same body type as updateBankAccount; here the account id comes from the server's
    // response rather than the path.
    @POST("v3/banking/withdrawal-accounts")
    fun createBankAccount(
        @Body request: CreateBankAccountRequest,
    ): Single<Response<ApiResponse<BankAccount>>>

    // The Int id in the path selects which account the full request body replaces.
    @PUT("v3/banking/withdrawal-accounts/{id}")
    fun updateBankAccount(
        @Path("id") bankAccountId: Int,
        @Body request: CreateBankAccountRequest,
    ): Single<Response<ApiResponse<BankAccount>>>


    // Sends no body and returns an untyped payload, so success is judged from the response status.
    @DELETE("v3/banking/withdrawal-accounts/{id}")
    fun deleteBankAccount(
        @Path("id") bankAccountId: Int
    ): Single<Response<ApiResponse<Any?>>>
}

/*
 * Retrofit endpoints for loans: info and FAQ, applying, uploading an attachment as multipart,
 * downloading the terms document, repaying, prolonging, and reading history.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.CreateLoanApplicationRequest
import kz.velreno.data.api.request.ProlongLoanRequest
import kz.velreno.data.api.request.RepayLoanRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.UploadLoanApplicationAttachmentResponse
import kz.velreno.data.entity.loans.LoanApplication
import kz.velreno.data.entity.loans.LoanHistoryItem
import kz.velreno.data.entity.loans.LoanInfo
import kz.velreno.data.entity.misc.FaqItem
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

interface LoanApi {

    @GET("v3/loans/info")
    fun getLoanInfo(): Single<Response<ApiResponse<LoanInfo>>>

    @GET("v3/loans/faq")
    fun getFaq(): Single<Response<ApiResponse<List<FaqItem>>>>

    @POST("v3/loans/application")
    fun applyForLoan(@Body request: CreateLoanApplicationRequest): Single<Response<ApiResponse<Any>>>

    // The part name also carries the file name sent in Content-Disposition.
    @Multipart
    @POST("v3/loans/attachment")
    fun uploadAttachment(@Part("file\"; filename=\"filename") file: RequestBody): Single<Response<ApiResponse<UploadLoanApplicationAttachmentResponse>>>

    @GET("v3/loans/terms")
    @Streaming
    fun getLoanTerms(): Single<Response<ResponseBody>>

    /**
     * Unlike the other calls here, the body type is Any with no ApiResponse wrapper, so the caller
     * gets whatever the converter produces for the raw reply.
     */
    @POST("v3/loans/repay")
    fun repayLoan(@Body request: RepayLoanRequest): Single<Response<Any>>

    /**
     * Prolonging returns a LoanApplication inside ApiResponse, while applyForLoan returns an
     * untyped body.
     */
    @POST("v3/loans/prolong")
    fun prolongLoan(@Body request: ProlongLoanRequest): Single<Response<ApiResponse<LoanApplication>>>

    @GET("v3/loans/history")
    fun getLoanHistory(): Single<Response<ApiResponse<List<LoanHistoryItem>>>>
}

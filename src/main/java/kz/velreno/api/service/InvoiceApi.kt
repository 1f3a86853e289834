/*
 * Declares Retrofit calls for invoices: a paged list, detail by id, creation, payment, cancel,
 * reject and refund. Detail, payment, cancel, reject and refund name the invoice through the
 * billId path segment, and only payment adds the X-Velreno-Payment-UUID header. The all, in and
 * out list filters are sent as Int query values. Payment, cancel, reject and refund return untyped
 * payloads, so their outcome is read from the status and the envelope.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.CreateBillRequest
import kz.velreno.data.api.request.PayBillRequest
import kz.velreno.data.api.request.RefundRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.payment.Bill
import retrofit2.Response
import retrofit2.http.*

interface InvoiceApi {

    /**
     * Список инвойсов(счет на оплату)
     */
    @GET("v3/operations/invoices")
    fun getInvoices(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("all") all: Int,
        @Query("in") income: Int,
        @Query("out") outcome: Int,
    ): Single<Response<ApiResponse<PaginationPage<Bill>>>>

    /**
     * Подробное отображение инвойса
     */
    @GET("v3/operations/invoices/{billId}")
    fun getInvoice(@Path("billId") id: Int): Single<Response<ApiResponse<Bill>>>

    /**
     * Создание счета на оплату
     */
    @POST("v3/operations/invoices")
    fun createInvoice(@Body body: CreateBillRequest): Single<Response<ApiResponse<Bill>>>

    /**
     * Оплатить по счету на оплату (Payment Key)
     *
     *    Payment Key нужно класть в Header: X-Velreno-Payment-UUID!
     */
    @POST("v3/operations/invoices/{billId}/pay")
    fun payInvoice(
        @Header("X-Velreno-Payment-UUID") uuid: String,
        @Path("billId") id: Int,
        @Body body: PayBillRequest,
    ): Single<Response<ApiResponse<Any?>>>

    /**
     * Отменить отправленную оплату
     */
    @POST("v3/operations/invoices/{billId}/cancel")
    fun cancelInvoice(@Path("billId") id: Int): Single<Response<ApiResponse<Any?>>>

    // Posts with no body, like cancelInvoice; only the last path segment differs.
    @POST("v3/operations/invoices/{billId}/reject")
    fun rejectInvoice(@Path("billId") id: Int): Single<Response<ApiResponse<Any?>>>

    /**
     * Рефанд
     */
    @POST("v3/operations/invoices/{billId}/refund")
    fun refundInvoice(@Path("billId") id: Int, @Body body: RefundRequest): Single<Response<ApiResponse<Any?>>>

}

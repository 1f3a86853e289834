package kz.velreno.repository

import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.CouponApi
import kz.velreno.data.api.request.CouponTransferRequest
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.gascoupon.GasCoupon

class GasCouponRepository(
    private val gasCouponApi: CouponApi,
    private val responseParser: ResponseParser
) {

    fun fetchCouponPage(previousPage: PaginationPage<GasCoupon>?): j.c.s<Result<PaginationPage<GasCoupon>>> {
        // The first page is 1 when previousPage is null, otherwise the server's nextPageNumber.
        // Page size is fixed at 15.
        return gasCouponApi.fetchCoupons(previousPage?.nextPageNumber ?: 1, 15)
            .t(responseParser.mapper())
    }

    fun fetchCoupon(couponId: Int): j.c.s<Result<GasCoupon>> {
        return gasCouponApi.fetchCoupon(couponId)
            .t(responseParser.mapper())
    }

    /**
     * Returns a plain list rather than a PaginationPage, so no paging state is carried.
     */
    fun filterCoupons(status: Int, nominal: Int): j.c.s<Result<List<GasCoupon>>> {
        return gasCouponApi.filterCoupons(status, nominal)
            .t(responseParser.mapper())
    }

    /**
     * The result type is Any?, so callers can rely only on success or failure, not on a payload.
     */
    fun transferCoupon(couponTransferRequest: CouponTransferRequest): j.c.s<Result<Any?>> {
        return gasCouponApi.transferCoupon(couponTransferRequest)
            .t(responseParser.mapper())
    }

}

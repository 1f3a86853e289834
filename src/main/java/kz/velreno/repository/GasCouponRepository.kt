/*
 * Exposes gas coupon operations from the coupon API: a paged listing, a single lookup, filtering
 * by status and nominal, and transfer. Each response is mapped through the response parser into a
 * Result.
 */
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

    /**
     * A null previousPage requests page 1; otherwise its nextPageNumber is used, with 15 coupons
     * per page, so callers pass back the last page they received to load the next one.
     */
    fun fetchCouponPage(previousPage: PaginationPage<GasCoupon>?): io.reactivex.Single<Result<PaginationPage<GasCoupon>>> {
        return gasCouponApi.getCoupons(previousPage?.nextPageNumber ?: 1, 15)
            .map(responseParser.mapper())
    }

    fun fetchCoupon(couponId: Int): io.reactivex.Single<Result<GasCoupon>> {
        return gasCouponApi.getCoupon(couponId)
            .map(responseParser.mapper())
    }

    fun filterCoupons(status: Int, nominal: Int): io.reactivex.Single<Result<List<GasCoupon>>> {
        return gasCouponApi.filterCoupons(status, nominal)
            .map(responseParser.mapper())
    }

    fun transferCoupon(couponTransferRequest: CouponTransferRequest): io.reactivex.Single<Result<Any?>> {
        return gasCouponApi.transferCoupon(couponTransferRequest)
            .map(responseParser.mapper())
    }

}

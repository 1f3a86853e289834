/*
 * One fuel type entry of a coupon, with id, code and titles.
 */
package kz.velreno.data.entity.gascoupon

data class GasCouponType(
    val id: Int,
    val code: Int,
    val title: String,
    val shortTitle: String
)

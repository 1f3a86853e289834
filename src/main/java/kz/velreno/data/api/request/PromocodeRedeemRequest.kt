/*
 * Body for redeeming a promocode, sent as the single string field promocode.
 */
package kz.velreno.data.api.request

data class PromocodeRedeemRequest(
    val promocode: String
)

/*
 * Holds the text fields of a promocode redemption result, all declared as non-null strings.
 */
package kz.velreno.data.api.response.domain

data class PromocodeRedeemResponse(
    val title: String,
    val resultAction: String,
    val result: String,
    val resultDescription: String,
    val ok: String
)

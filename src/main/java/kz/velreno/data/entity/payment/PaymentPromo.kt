/*
 * Immutable promo record; previousChoice is its only nullable field.
 */
package kz.velreno.data.entity.payment

data class PaymentPromo(
    val id: Long,
    val title: String,
    val text: String,
    val url: String,
    val imageUrl: String,
    val previousChoice: Boolean?
)

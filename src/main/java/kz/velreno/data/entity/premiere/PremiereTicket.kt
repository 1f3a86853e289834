/*
 * Holds one premiere seat ticket as parsed by Gson, where the id may arrive under "id" or
 * "ticketId". getPriceType turns its discount fields into a display label.
 */
package kz.velreno.data.entity.premiere

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import java.io.Serializable

/**
 * Labels returned by getPriceType for the known numeric or promo discount codes.
 */
const val PRICE_TYPE_MAIN = "Стандартный"
const val PRICE_TYPE_STUDENT = "Студенческий"
const val PRICE_TYPE_CHILDREN = "Детский"
const val PRICE_TYPE_PROMO_TICKET = "АКЦИЯ"
const val PRICE_TYPE_RETIREMENT = "Пенсионный"
const val PRICE_TYPE_EXEMPTION = "Льготный"

data class PremiereTicket(
    @SerializedName(value = "id", alternate = ["ticketId"]) val id: Long,
    val row: String,
    val num: String,
    val cost: Money,
    val code: String?,
    val level: String?,
    val levelName: String?,
    val discountName: String?,
    @SerializedName("discount") val discount: String?
): Serializable {
   fun getPriceType(): String? {
       return when {
           // A non-empty discountName wins over the code, so discountName "X" with discount "1"
           // yields "X".
           !discountName.isNullOrEmpty() -> discountName
           discount != null -> {
               // Codes "0" to "4" and "promo" map to labels; any other code yields null, and so
               // does a null discount with an empty discountName.
               when(discount) {
                    "0" -> PRICE_TYPE_MAIN
                   "1" -> PRICE_TYPE_STUDENT
                   "2" -> PRICE_TYPE_CHILDREN
                   "3" -> PRICE_TYPE_RETIREMENT
                   "4" -> PRICE_TYPE_EXEMPTION
                   "promo" -> PRICE_TYPE_PROMO_TICKET
                   else -> null
               }
           }
           else -> null
       }
   }
}

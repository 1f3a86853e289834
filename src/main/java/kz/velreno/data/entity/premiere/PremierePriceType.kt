/*
 * Holds one ticket price option for a premiere, parsed from JSON, and shows it as a titled option
 * in a selection dialog.
 */
package kz.velreno.data.entity.premiere

import com.google.gson.annotations.SerializedName
import kz.velreno.dialog.TitledOption
import java.io.Serializable

private const val PRICE_TYPE_PROMO = "promo"

data class PremierePriceType(
    @SerializedName("priceType") val zone: String?,
    val type: String?,
    val sum: String?,
    val name: String?,
    @SerializedName("discount") val isDiscount: Boolean
) : Serializable, TitledOption {

    val isPromo: Boolean
        get() = type == PRICE_TYPE_PROMO

    val priceInfo: String
        get() = "$name $sum тг."

    override val title: String
        get() = priceInfo

    override val optionId: Int
        get() = type.hashCode() + name.hashCode()
}

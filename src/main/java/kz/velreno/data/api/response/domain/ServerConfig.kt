/*
 * Holds app settings sent by the server, with defaults for missing keys, and resolves a minimum
 * top-up amount for a given currency.
 */
package kz.velreno.data.api.response.domain

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import kz.velreno.common.constants.VelrenoConstants

/**
 * The entry under this map key is the fallback for currencies that have no entry of their own.
 */
private const val KEY_GLOBAL_MIN_TOPUP_AMOUNT = "global"

data class ServerConfig(
    @SerializedName("referralPromotion")
    val referralPromotionEnabled: Boolean = false,
    val appUrl: String? = null,
    val facebookUrl: String? = null,
    val instagramUrl: String? = null,
    @SerializedName("callCenterPhone")
    val callCenterPhoneNumber: String? = null,
    val minTopupAmounts: Map<String, MinTopupAmount>? = null
) {

    // Falls back to the global amount, then to the app's default.
    fun getMinTopupAmount(currency: String? = null): Money {
        // With no map at all, every currency gets the app's default amount.
        val amounts = minTopupAmounts
            ?: return VelrenoConstants.DEFAULT_MIN_TOPUP_AMOUNT
        // A currency missing from the map retries with no currency. For example, "USD" absent
        // falls to the "global" entry, and then to the default if that is absent too.
        if (currency != null) {
            return amounts[currency]?.amount
                ?: getMinTopupAmount()
        }
        return amounts[KEY_GLOBAL_MIN_TOPUP_AMOUNT]?.amount
            ?: VelrenoConstants.DEFAULT_MIN_TOPUP_AMOUNT
    }
}

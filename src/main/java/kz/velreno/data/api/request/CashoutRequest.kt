/*
 * Cashout body; cardId is sent as bankCardId, and fingerprint defaults to null.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

class CashoutRequest(
        val amount: Long,
        @SerializedName("bankCardId") val cardId: Int,
        val fingerprint: String? = null
)

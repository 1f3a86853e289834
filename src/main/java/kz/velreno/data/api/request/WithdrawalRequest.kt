/*
 * Withdrawal body that adds amount, iban and xml to the inherited SMS code and uuid.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

class WithdrawalRequest : SubmitSmsRequest() {
    @SerializedName(FIELD_AMOUNT) var amount: String? = null
    @SerializedName(FIELD_IBAN) var iban: String? = null
    var xml: String? = null

    /**
     * Public constants, so other code can use the same JSON key names.
     */
    companion object {
        const val FIELD_AMOUNT = "amount"
        const val FIELD_IBAN = "iban"
    }
}

/*
 * Holds a top-up reply parsed by Gson. Several of its link and order fields accept either a
 * capitalised or a lower-camel JSON key, and the numeric type code is exposed through two boolean
 * checks.
 */
package kz.velreno.data.api.response.domain

import com.google.gson.annotations.SerializedName

data class TopupResponse(
    val id: Long,
    val email: String? = null,
    val appendix: String? = null,
    val url: String? = null,
    val type: Int = 0,
    val activate: Boolean = false,
    @SerializedName(value = "Signed_Order_B64", alternate = ["signed_Order_B64"])
    val signedOrderB64: String? = null,
    @SerializedName(value = "BackLink", alternate = ["backLink"])
    var backLink: String? = null,
    @SerializedName(value = "FailureBackLink", alternate = ["failureBackLink"])
    var failureBackLink: String? = null,
    @SerializedName(value = "PostLink", alternate = ["postLink"])
    val postLink: String? = null,
    @SerializedName(value = "FailurePostLink", alternate = ["failurePostLink"])
    val failurePostLink: String? = null,
    @SerializedName(value = "failureErrorLink")
    val failureErrorLink: String? = null,
    val errorText: String? = null
) {
    /**
     * Each check compares the type with one private constant. A type of 1 sets only isTypeEpay, 7
     * sets only isTypeProcessing, and any other value, including the default 0, leaves both false.
     */
    val isTypeEpay: Boolean
        get() = type == TYPE_EPAY
    val isTypeProcessing: Boolean
        get() = type == TYPE_PROCESSING

    companion object {
        private const val TYPE_EPAY = 1
        private const val TYPE_PROCESSING = 7
    }
}

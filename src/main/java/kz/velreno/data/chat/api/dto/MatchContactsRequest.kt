/*
 * Request body sending phone hashes under the JSON key phoneNumberMdFives.
 */
package kz.velreno.data.chat.api.dto

import com.google.gson.annotations.SerializedName

data class MatchContactsRequest(
        @SerializedName("phoneNumberMdFives")
        val phoneHashes: List<String>
)

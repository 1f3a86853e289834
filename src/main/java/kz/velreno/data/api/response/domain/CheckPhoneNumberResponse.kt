package kz.velreno.data.api.response.domain

import com.google.gson.annotations.SerializedName

/**
 * Carries one passwordSet flag mapped from the same-named JSON key, with a declared default of
 * false.
 */
data class CheckPhoneNumberResponse(
    @SerializedName("passwordSet")
    val passwordSet: Boolean = false
)

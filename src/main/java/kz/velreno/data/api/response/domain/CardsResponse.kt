package kz.velreno.data.api.response.domain

import com.google.gson.annotations.SerializedName

import kz.velreno.data.entity.banking.Card

/**
 * Lists cards, plus an OTP flag read from the JSON key "otprequired" with a declared default of
 * false.
 */
data class CardsResponse(
    @SerializedName("otprequired")
    val isOtpRequired: Boolean = false,
    val cards: List<Card>
)

/*
 * Invoice PDF request by account number, month and year; the number is sent as "ercAccountNumber".
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

data class ErcInvoicePdfRequest(
    @SerializedName("ercAccountNumber") val number: Int,
    val month: Int,
    val year: Int,
)

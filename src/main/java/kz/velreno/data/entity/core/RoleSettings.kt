/*
 * Holds per-role permissions and limits read from JSON. The refund permission and the PIN request
 * limit are derived from the raw fields.
 */
package kz.velreno.data.entity.core

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.services.VelrenoService

data class RoleSettings(
        @SerializedName("loanSmsEnabled") val loanSmsEnabled: Boolean = false,
        @SerializedName("withdrawalSmsEnabled") val withdrawalSmsEnabled: Boolean = false,
        @SerializedName("topupSums") val topupSums: List<Int>? = null,
        @SerializedName("services") val services: List<VelrenoService>? = null,
        @SerializedName("canRefundInvoice") val canRefundBill: Boolean,
        @SerializedName("canEditInvoice") val canEditBill: Boolean,
        @SerializedName("receivePush") var receiveOrganizationPushNotifications: Boolean = false,
        @SerializedName("maxPinRequestAmount") private val maxPinRequestAmount: Money? = null
) {

    /**
     * Refunding is allowed when either the refund flag or the edit flag is set.
     */
    val canRefund get() = canRefundBill || canEditBill

    /**
     * An absent limit falls back to 100000.00 rather than being treated as unlimited.
     */
    val maximumPinRequestAmount: Money
        get() = maxPinRequestAmount ?: DEFAULT_MAX_PIN_REQUEST_AMOUNT

    companion object {
        val DEFAULT_MAX_PIN_REQUEST_AMOUNT = Money(100_000)
    }
}

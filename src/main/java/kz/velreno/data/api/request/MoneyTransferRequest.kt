/*
 * Sends money to a user addressed by role id under the key userRoleId, with a nullable message and
 * a paymentUUID.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.PaymentRequest

class MoneyTransferRequest(
    val amount: Money,
    @SerializedName("userRoleId")
    val toUserRoleId: Int,
    val message: String?,
    override val paymentUUID: String
) : PaymentRequest

/*
 * Moves an amount between two accounts by id; Gson writes both ids under snake_case keys.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money

data class InternalMoneyTransferRequest(
    @SerializedName("source_account_id")
    val sourceAccountId: Int,
    @SerializedName("receiver_account_id")
    val receiverAccountId: Int,
    val amount: Money
)

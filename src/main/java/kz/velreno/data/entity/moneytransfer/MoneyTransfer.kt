/*
 * Represents a money transfer identified by id. It holds an optional amount, a status code, and
 * sender and receiver details that outside code can only read. Status changes go through
 * setStatusId, setAccepted or setRejected.
 */
package kz.velreno.data.entity.moneytransfer

import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kz.velreno.data.entity.core.Money

/**
 * Generated equals and hashCode use only id, so transfers with equal ids match regardless of their
 * amount or status.
 */
data class MoneyTransfer(
    val id: Long
) : Serializable {

    var amount: Money? = null

    constructor(id: Long, amount: Money) : this(id) {
        this.amount = amount
    }

    fun getAmountOrZero(): Money = amount ?: Money.ZERO

    @get:Status
    @Status
    var statusId: Int = STATUS_UNKNOWN
        private set

    // Only known statuses are accepted; anything else leaves the current status unchanged
    fun setStatusId(@Status statusId: Int) {
        // STATUS_UNKNOWN is not in this list, so this method cannot reset a status to 0. For
        // example, setStatusId(7) on a waiting transfer leaves it at 1.
        when (statusId) {
            STATUS_ACCEPTED,
            STATUS_REJECTED,
            STATUS_WAITING,
            STATUS_EXPIRED ->
                this.statusId = statusId
        }
    }

    /**
     * Assigns the property directly and skips the setStatusId filter, so any int is stored exactly
     * as given.
     */
    constructor(id: Long, @Status statusId: Int) : this(id) {
        this.statusId = statusId
    }

    @SerializedName("sender")
    var senderInfo: String? = null
        private set

    @SerializedName("receiver")
    var receiverInfo: String? = null
        private set

    @SerializedName("receiverUserRoleId")
    var receiverRoleId: Int? = null
        private set

    @SerializedName("senderUserRoleId")
    var senderRoleId: Int? = null
        private set

    fun setAccepted() {
        statusId = STATUS_ACCEPTED
    }

    fun setRejected() {
        statusId = STATUS_REJECTED
    }

    @IntDef(value = [STATUS_UNKNOWN, STATUS_ACCEPTED, STATUS_REJECTED, STATUS_WAITING, STATUS_EXPIRED])
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status

    companion object {

        const val STATUS_UNKNOWN = 0

        const val STATUS_WAITING = 1

        const val STATUS_ACCEPTED = 2

        const val STATUS_REJECTED = 3

        const val STATUS_EXPIRED = 4
    }
}

/*
 * Holds one payment bill as read by Gson, whose field names and alternate keys are mapped through
 * SerializedName, and derives display state from the bill's integer status. setSectionFromStatus,
 * given the current role, turns status into a section, and isIncoming and isOutgoing read that
 * section. setPaid, setCancelled and setRejected change status in place, so section stays stale
 * until setSectionFromStatus runs again. calculateAmountPaidFromMainBalance works only on the
 * money fields.
 */
package kz.velreno.data.entity.payment

import com.google.gson.annotations.SerializedName
import kz.velreno.auth.Timestamped
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.gascoupon.GasCouponInvoice
import org.threeten.bp.Instant
import kotlin.jvm.Transient

data class Bill(
    val id :Int,
    val organizationId :Int? = null,
    val branchId :Int? = null,
    val serviceId :Int? = null,
    val serviceUrl :String? = null,
    val extraId :Int? = null,
    val authorId :Int? = null,
    val authorName :String? = null,

    val amount :Money = Money.ZERO,
    @SerializedName("fiscalAmount")
    val fiscalReceiptAmount :Money = Money.ZERO,
    val bonusSpent :Money = Money.ZERO,
    @SerializedName(value = "bonus_earned", alternate = ["bonusEarned"])
    val bonusEarned :Money = Money.ZERO,
    @SerializedName(value = "service_fee_amount", alternate = ["serviceFeeAmount"])
    val serviceFeeAmount :Money = Money.ZERO,
    val discountAmount :Money = Money.ZERO,

    val discountId :Int? = null,
    val bonusPercent :Int? = null,

    val buyerId :Int? = null,
    val buyerType :Int? = null,
    val buyerDetails :String? = null,

    var status :Int = 0,
    val branchName :String? = null,

    val serviceName :String? = null,
    val createdAt :Instant? = null,
    val updatedAt :Instant? = null,
    val refundDeadline :Instant? = null,
    val refundAvailable :Boolean? = null,
    val details :String? = null,

    val receiverComment : String? = null,
    val senderComment : String? = null,
    val useGasCoupon :Boolean = false,
    val gasCouponInvoice :GasCouponInvoice? = null,
    val cancelEnabled :Boolean = false
) :Timestamped {

    /**
     * The JVM field is transient, so Gson neither reads nor writes it; it starts at 0, which
     * matches no SECTION constant until setSectionFromStatus runs.
     */
    @Transient
    var section :Int = 0

    fun isIncoming() = section == SECTION_INCOMING
    fun isOutgoing() = section == SECTION_OUTGOING
    fun isNew() = status == STATUS_NEW
    /**
     * Every status other than STATUS_NEW counts, including the refunded ones that
     * setSectionFromStatus does not map.
     */
    fun isCompleted() = status != STATUS_NEW
    fun isCancelledOrRejected() = status == STATUS_CANCELED_BY_AUTHOR || status == STATUS_REJECTED_BY_CLIENT

    // An explicit flag wins; otherwise a refund is possible until the deadline passes
    fun isRefundAvailable(): Boolean {
        // If both refundAvailable and refundDeadline are null, the result is false; a false flag
        // wins even when the deadline lies in the future.
        return refundAvailable ?: refundDeadline?.isAfter(Instant.now()) ?: false
    }

    override val timestamp: Instant?
        get() = this.createdAt

    fun setPaid() {
        this.status = STATUS_PAID
    }

    fun setCancelled() {
        this.status = STATUS_CANCELED_BY_AUTHOR
    }

    fun setRejected() {
        this.status = STATUS_REJECTED_BY_CLIENT
    }

    fun getBillNumber() = id.toString()

    /**
     * A new bill is outgoing only when the role has a non-null organizationId equal to the bill's;
     * otherwise it is incoming. Statuses 5, 6 and 9, and any unlisted value, leave section
     * unchanged.
     */
    fun setSectionFromStatus(currentRole :Role) {
        when(status) {
            STATUS_NEW -> {
                val roleOrganizationId = currentRole.organizationId
                section = if(roleOrganizationId != null && roleOrganizationId == organizationId) SECTION_OUTGOING
                          else SECTION_INCOMING
            }
            STATUS_PAID,
            STATUS_CANCELED_BY_AUTHOR,
            STATUS_REJECTED_BY_CLIENT,
            STATUS_BLOCKED,
            STATUS_WAITING_DELIVERY -> section = SECTION_COMPLETED
        }
    }

    /**
     * Bonus is subtracted first, then the coupon, but only when useGasCoupon is true and an
     * invoice is present. For example, amount 1000, bonus 200 and coupon 500 give 300; with a
     * coupon of 900 the result is clamped to 0.
     */
    fun calculateAmountPaidFromMainBalance() :Money {
        val amountWithoutBonus = this.amount - this.bonusSpent
        return if(this.useGasCoupon && this.gasCouponInvoice != null)
                (amountWithoutBonus - gasCouponInvoice.amount).max(Money.ZERO)
               else amountWithoutBonus.max(Money.ZERO)
    }

    /**
     * A null comment and an empty one both count as absent.
     */
    val hasReceiverComment get() = !receiverComment.isNullOrEmpty()
    val hasSenderComment get() = !senderComment.isNullOrEmpty()

    companion object {
        // Status codes run from 1 to 9 and are compared with the status field; SECTION values are
        // a separate set from 1 to 3 stored only in section.
        const val  STATUS_NEW = 1
        const val  STATUS_PAID = 2
        const val  STATUS_CANCELED_BY_AUTHOR = 3
        const val  STATUS_REJECTED_BY_CLIENT = 4
        const val  STATUS_PAY_REFUNDED_BY_AUTHOR = 5
        const val  STATUS_PAY_REFUNDED_BY_MODERATION = 6
        const val  STATUS_BLOCKED = 7
        const val  STATUS_WAITING_DELIVERY = 8
        const val  STATUS_REFUNDED = 9

        const val SECTION_INCOMING = 1
        const val SECTION_OUTGOING = 2
        const val SECTION_COMPLETED = 3
    }
}

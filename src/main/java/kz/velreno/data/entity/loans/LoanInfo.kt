/*
 * Summarizes a client's current loan state and answers eligibility and status questions from it.
 * Gson reads the JSON keys debt and debtDate into renamed properties. Most checks only read
 * fields, but the period-start and overdue checks compare against the current Instant, so their
 * answers can change over time.
 */
package kz.velreno.data.entity.loans

import com.google.gson.annotations.SerializedName
import kz.velreno.R
import kz.velreno.data.entity.core.Money
import org.threeten.bp.Instant

private const val STATUS_NEW = 1
private const val STATUS_IN_PROGRESS = 2
private const val STATUS_APPROVED = 3

class LoanInfo(
        val amount: Money? = null,
        @SerializedName("debt") val debtAmount: Money? = null,
        val limit: Money? = null,
        @SerializedName("debtDate") val debtDueDate: Instant? = null,

        val applicationStatus: Int? = null,
        val prolongationCommission: Money? = null,

        val canProlong: Boolean = false,
        val prolongationCount: Int = 0,
        val maxProlongationCount: Int? = null,
        val prolongationDuration: Int? = null,

        val blocked: Boolean? = null,
        val blockEndDate: Instant? = null,

        val loanStartDate: Instant? = null
) {

    /**
     * True for any non-null status, including codes other than 1 to 3.
     */
    val hasCurrentLoanOrApplication: Boolean
        get() = applicationStatus != null

    val hasDebt: Boolean
        get() = isApplicationApproved()

    fun isLoanAvailable(): Boolean {
        // A null limit counts as unavailable, as does a start date that is still in the future.
        return isLoanPeriodStarted() && (limit?.let { it > 0 } ?: false)
    }

    fun isLoanPeriodStarted(): Boolean {
        // No start date means the period is treated as already open.
        val startDate = loanStartDate ?: return true
        val today = Instant.now()
        return startDate.isBefore(today) || startDate == today
    }

    fun isApplicationApproved(): Boolean {
        return applicationStatus == STATUS_APPROVED
    }

    fun isApplicationInProgress(): Boolean {
        return applicationStatus == STATUS_IN_PROGRESS
    }

    fun isApplicationNew(): Boolean {
        return applicationStatus == STATUS_NEW
    }

    fun isApplicationPending() = isApplicationNew() || isApplicationInProgress()

    fun getApplicationStatusStringRes(): Int {
        if (isApplicationNew()) {
            return R.string.message_application_sent
        }
        if (isApplicationInProgress()) {
            return R.string.message_application_in_progress
        }
        // Zero means there is no message, as for an approved or absent status, so callers must
        // check for it before using the result as a resource.
        return 0
    }

    fun isOverdue() = debtDueDate?.isBefore(Instant.now()) ?: false

    fun isBlocked() = blocked ?: false

    fun isProlongationLimitExceeded(): Boolean {
        val maxCount = maxProlongationCount
        // A null maximum means there is no limit; for example, a count of 3 with a maximum of 3
        // already counts as exceeded.
        return maxCount != null && prolongationCount >= maxCount
    }
}

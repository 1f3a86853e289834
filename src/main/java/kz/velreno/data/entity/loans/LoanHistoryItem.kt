/*
 * Represents one loan history entry and turns its numeric type code into Android string and color
 * resource ids for display. The private constants name codes 1 to 11. getTypeName groups them into
 * application, prolongation, repayment and fine labels. getStatusName and getStatusColorRes first
 * ask hasStatus and only then pick a status text or color. A null or unknown code falls back to
 * the app name string and the dark text color.
 */
package kz.velreno.data.entity.loans

import kz.velreno.R
import kz.velreno.data.entity.core.Money
import kz.velreno.auth.Timestamped
import org.threeten.bp.Instant

private const val TYPE_LOAN_APPLICATION_NEW = 1
private const val TYPE_LOAN_APPLICATION_IN_PROGRESS = 2
private const val TYPE_LOAN_APPROVED = 3
private const val TYPE_LOAN_REJECTED = 4
private const val TYPE_LOAN_COMPLETED = 5
private const val TYPE_LOAN_PROLONGATION_NEW = 6
private const val TYPE_LOAN_REPAYMENT = 7
private const val TYPE_LOAN_FINE = 8
private const val TYPE_LOAN_PROLONGATION_IN_PROCESS = 9
private const val TYPE_LOAN_PROLONGATION_APPROVED = 10
private const val TYPE_LOAN_PROLONGATION_REJECTED = 11

class LoanHistoryItem(
        val id: Int,
        val amount: Money,
        val type: Int?,
        val date: Instant?
) : Timestamped {

    /**
     * Exposing date as the Timestamped value means a null date yields a null timestamp.
     */
    override val timestamp: Instant?
        get() = date

    /**
     * Every application code, from new through completed, maps to the same application label; for
     * example, type 9 yields the prolongation label and type 8 the fine label.
     */
    fun getTypeName(): Int {
        return when (type) {
            TYPE_LOAN_APPLICATION_NEW,
            TYPE_LOAN_APPLICATION_IN_PROGRESS -> R.string.label_loan_application
            TYPE_LOAN_APPROVED,
            TYPE_LOAN_REJECTED,
            TYPE_LOAN_COMPLETED -> R.string.label_loan_application
            TYPE_LOAN_PROLONGATION_NEW,
            TYPE_LOAN_PROLONGATION_IN_PROCESS,
            TYPE_LOAN_PROLONGATION_APPROVED,
            TYPE_LOAN_PROLONGATION_REJECTED -> R.string.label_loan_prolongation
            TYPE_LOAN_REPAYMENT -> R.string.label_loan_repayment
            TYPE_LOAN_FINE -> R.string.label_fine
            else -> R.string.app_name
        }
    }

    /**
     * Example: type 3 gives the approved text, while type 7 (a repayment) fails hasStatus and gets
     * the app name string instead of a status.
     */
    fun getStatusName(): Int {
        return if (hasStatus()) {
             when (type) {
                TYPE_LOAN_APPLICATION_NEW,
                TYPE_LOAN_APPLICATION_IN_PROGRESS,
                TYPE_LOAN_PROLONGATION_NEW,
                TYPE_LOAN_PROLONGATION_IN_PROCESS -> R.string.label_in_progress
                TYPE_LOAN_APPROVED,
                TYPE_LOAN_PROLONGATION_APPROVED -> R.string.label_approved_f
                TYPE_LOAN_REJECTED,
                TYPE_LOAN_PROLONGATION_REJECTED -> R.string.label_rejected_loan
                TYPE_LOAN_COMPLETED -> R.string.label_loan_completed
                else -> R.string.app_name
            }
        } else R.string.app_name
    }

    /**
     * Only approved, rejected and completed entries get distinct colors; pending codes such as 1
     * or 6 keep the same dark text color as entries without a status.
     */
    fun getStatusColorRes(): Int {
        return if (hasStatus()) {
            when (type) {
                TYPE_LOAN_APPROVED,
                TYPE_LOAN_PROLONGATION_APPROVED -> R.color.darkGreen
                TYPE_LOAN_REJECTED,
                TYPE_LOAN_PROLONGATION_REJECTED -> R.color.red
                TYPE_LOAN_COMPLETED -> R.color.textColorSubtleDark
                else -> R.color.textColorDark
            }
        } else R.color.textColorDark
    }

    // Application and prolongation entries carry a status; repayments and fines do not
    fun hasStatus(): Boolean {
        return type?.let {
            when (it) {
                TYPE_LOAN_APPLICATION_NEW,
                TYPE_LOAN_APPLICATION_IN_PROGRESS,
                TYPE_LOAN_APPROVED,
                TYPE_LOAN_REJECTED,
                TYPE_LOAN_COMPLETED,
                TYPE_LOAN_PROLONGATION_NEW,
                TYPE_LOAN_PROLONGATION_IN_PROCESS,
                TYPE_LOAN_PROLONGATION_APPROVED,
                TYPE_LOAN_PROLONGATION_REJECTED -> true
                else -> false
            }
        } ?: false
    }

}

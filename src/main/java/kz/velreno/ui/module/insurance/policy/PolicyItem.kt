/*
 * Wraps one insurance policy as a list row for the repeater. Its date, icon, duration and status
 * resources are derived from the policy on each access.
 */
package kz.velreno.ui.module.insurance.policy

import java.text.SimpleDateFormat
import kz.velreno.R
import kz.velreno.data.entity.insurance.InsurancePolicy
import kz.velreno.datetime.DateFormatter
import kz.velreno.ui.widget.repeater.TypedItem

class PolicyItem(
    val policy: InsurancePolicy? = null,
    onClick: (() -> Unit)? = null,
    text: String? = null,
    formatter: DateFormatter? = null
) : TypedItem {
    /**
     * Every row uses the same layout, whatever the serviceId.
     */
    override fun getViewType(): Int = R.layout.item_insurance_halyk_policy

    val startDateText: String
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            .parse(policy?.startDate)
            .let { SimpleDateFormat("dd.MM.yyyy").format(it) }

    val iconRes: Int
        get() = when(policy?.serviceId) {
            65 -> R.drawable.ic_insurance_halyk
            63 -> R.drawable.ic_insurance_freedom
            else -> 0
        }

    val seasonText: String
        get() = "${policy?.season} месяцев"

    /**
     * Only the statuses PAID and CANCELLED map to text and colour. Any other status, or a null
     * policy, yields 0.
     */
    val statusTextRes: Int
        get() = when(policy?.status) {
            "PAID" -> R.string.label_insurance_status_paid
            "CANCELLED" -> R.string.label_canceled
            else -> 0
        }

    val statusColorRes: Int
        get() = when(policy?.status) {
            "PAID" -> R.color.insurance_paid_color
            "CANCELLED" -> R.color.velrenoFoodProgress
            else -> 0
        }

    companion object {
        /**
         * Builds a row holding just the policy, with every other parameter left null.
         */
        fun create(historyItem: InsurancePolicy) = PolicyItem(policy = historyItem)
    }
}

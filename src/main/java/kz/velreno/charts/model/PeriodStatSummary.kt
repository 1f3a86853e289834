/*
 * Builds the header for one statistics period from an organization total. It copies the total's
 * count and sum fields and picks a title format from the period type string. The title is computed
 * once, at construction, from the period start date, using the date formatter and localized month
 * names.
 */
package kz.velreno.charts.model

import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.stats.OrganizationStatTotal
import kz.velreno.datetime.DateFormatter
import org.threeten.bp.LocalDate

class PeriodStatSummary(
    total: OrganizationStatTotal,
    type: String,
    dateFormatter: DateFormatter,
    res: StringProvider
) {
    val countLabel = total.operationsCountLabel
    val count = total.operationsCount
    val sumLabel = total.operationsSumLabel
    val sum = total.operationsSum

    /**
     * An unknown type gives a null title. A week spans the start plus 6 days, so seven days
     * inclusive. The last-month range ends one day before the same day of the following month.
     */
    val periodTitle = when (type) {
        "TYPE_MONTH" -> formatMonth(total.periodStartDate, dateFormatter, res)
        "TYPE_WEEK" ->
            formatDate(total.periodStartDate, dateFormatter) + " - " +
                    formatDate(total.periodStartDate.plusDays(6), dateFormatter)
        "TYPE_DAY" -> formatDate(total.periodStartDate, dateFormatter)
        "TYPE_LAST_MONTH" ->
            formatDate(total.periodStartDate, dateFormatter) + " - " +
                    formatDate(total.periodStartDate.plusMonths(1).minusDays(1), dateFormatter)
        else -> null
    }

    /**
     * A null result from the formatter becomes an empty string, so one side of a range can come
     * out blank.
     */
    private fun formatDate(date: LocalDate, dateFormatter: DateFormatter): String =
        dateFormatter.formatWithPattern(date, "dd/MM").orEmpty()

    private fun formatMonth(
        startDate: LocalDate,
        dateFormatter: DateFormatter,
        res: StringProvider
    ): String {
        // Joins the standalone month name and the four-digit year with a comma, then upper-cases
        // the first letter.
        return res.getStandaloneMonthName(startDate.getMonth()).let {
            "$it, ${dateFormatter.formatWithPattern(startDate, "yyyy")}"
        }.capitalize()
    }
}

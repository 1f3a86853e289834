/*
 * Top-level setters that forward bound values to OrganizationReportView. The list and summary
 * setters ignore null, so the view keeps its previous rows and totals, while a null date empties
 * the label.
 */
package kz.velreno.ui.module.reports.common.widget

import kz.velreno.charts.model.CategoryEntry
import kz.velreno.charts.model.PeriodStatSummary

fun setDateLabel(organizationReportView: OrganizationReportView, value: String?) {
    organizationReportView.dateLabel.text = value
}

fun setOnClickCallbackFor(organizationReportView: OrganizationReportView, callback: Runnable) {
    organizationReportView.onClickCallback = callback
}

fun populateStats(organizationReportView: OrganizationReportView, values: List<CategoryEntry>?, expanded: Boolean) {
    values?.let { organizationReportView.populateStats(it, expanded) }
}

fun setStatsTotalFor(organizationReportView: OrganizationReportView, value: PeriodStatSummary?) {
    value?.let { organizationReportView.setStatsTotal(it) }
}

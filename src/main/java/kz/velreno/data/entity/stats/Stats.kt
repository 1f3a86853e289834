/*
 * Holds the statistics payload that Gson fills from JSON, keyed by the serialized names: per-month
 * stats, category stats for week, month and year, and nullable cashback for each period.
 */
package kz.velreno.data.entity.stats

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money

data class Stats(
    @SerializedName("monthStat") val monthStatList: List<MonthStat>,
    @SerializedName("categoryStatWeek") val categoryStatWeek: List<CategoryStat>,
    @SerializedName("categoryStatMonth") val categoryStatMonth: List<CategoryStat>,
    @SerializedName("categoryStatYear") val categoryStatYear: List<CategoryStat>,
    @SerializedName("weekCashback") val weekCashback: Money?,
    @SerializedName("monthCashback") val monthCashback: Money?,
    @SerializedName("yearCashback") val yearCashback: Money?
)

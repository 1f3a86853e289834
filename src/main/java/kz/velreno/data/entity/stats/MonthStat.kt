package kz.velreno.data.entity.stats

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import org.threeten.bp.Month

/**
 * Помесячная статистика бонусов
 */
data class MonthStat(
    @SerializedName("monthNumber")
    val month: Month?,
    @SerializedName("monthName")

    val monthName: String,
    @SerializedName("spent")

    val spent: Money,
    @SerializedName("cashback")
    val cashback: Money
)

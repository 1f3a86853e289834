package kz.velreno.data.entity.stats

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money

/**
 * Статистика бонусов по категориям.
 */
data class CategoryStat(
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("spent")
    val spent: Money,
    @SerializedName("cashback")
    val cashback: Money
)

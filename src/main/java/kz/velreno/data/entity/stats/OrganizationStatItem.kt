package kz.velreno.data.entity.stats

import kz.velreno.data.entity.core.Money

/**
 * Запись статистики.
 * @param name название услуги или филиала
 * @param description описание
 * @param operationsCount кол-во операций
 * @param operationsSum сумма операций
 */
data class OrganizationStatItem(
    val name: String,
    val description: String,
    val operationsCount: Int,
    val operationsSum: Money
)

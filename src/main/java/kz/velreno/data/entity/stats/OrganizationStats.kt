package kz.velreno.data.entity.stats

/**
 * Статистика по организации.
 * @param prevday данные информацию об операциях с последнего дня
 * @param week данные информацию об операциях с последней недели
 * @param today данные информацию об операциях с текущего дня (до времени получения статистики)
 * @param lastMonth данные информацию об операциях с последнего месяца
 * @param month данные информацию об операциях
 */
data class OrganizationStats(
    val prevday: OrganizationStatSection,
    val week: OrganizationStatSection,
    val today: OrganizationStatSection,
    val lastMonth: OrganizationStatSection,
    val month: List<OrganizationStatSection>,
)

package kz.velreno.data.entity.parking

import kz.velreno.data.entity.core.Money
import org.threeten.bp.d_2

/**
 * Only amount and endDate are non-null; every other field may be absent.
 */
data class ParkingCostCalculationResult(
    val amount: Money,
    val transactionId: Long?,
    val startDate: d_2?,
    val endDate: d_2,
    val commission: Money?,
    val totalAmount: Money?
)

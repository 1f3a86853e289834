/*
 * Result of a parking cost calculation. Only amount and endDate are guaranteed non-null, while
 * commission and totalAmount are optional.
 */
package kz.velreno.data.entity.parking

import kz.velreno.data.entity.core.Money
import org.threeten.bp.Instant

data class ParkingCostCalculationResult(
    val amount: Money,
    val transactionId: Long?,
    val startDate: Instant?,
    val endDate: Instant,
    val commission: Money?,
    val totalAmount: Money?
)

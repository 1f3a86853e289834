package kz.velreno.common.constants

import kz.velreno.data.entity.core.Money

/**
 * Amounts the app falls back on when the server names none.
 */
object VelrenoConstants {
    @JvmField
    val DEFAULT_MIN_TOPUP_AMOUNT = Money(100)

    @JvmField
    val MIN_WITHDRAWAL_AMOUNT = Money(1000)
}

package kz.velreno.platform.time

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

/**
 * The app's clock: the current moment, date and day of week in the zone that dates are shown in.
 */
interface Chronometer {

    fun zoneId(): ZoneId

    fun now(): OffsetDateTime

    fun today(): LocalDate

    val dayOfWeek: DayOfWeek
}

/*
 * Date helpers on threetenbp types: instants become local dates in a given zone, offset date-times
 * are clamped to their day's bounds, instants are tested for ranges and same day, and weekdays
 * step back.
 */
@file:JvmName("DateTimeKt")

package kz.velreno.common.extensions

import org.threeten.bp.DayOfWeek
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

fun Instant.toLocalDate(zoneId: ZoneId): LocalDate {
    return ZonedDateTime.ofInstant(this, zoneId).toLocalDate()
}

fun OffsetDateTime.atBeginningOfDay(): OffsetDateTime {
    return OffsetDateTime.of(
        this.year,
        this.month.value,
        this.dayOfMonth,
        0,
        0,
        0,
        0,
        this.offset
    )
}

/**
 * Ends at 23:59:59 with zero nanos, so times in the last second fall after it.
 */
fun OffsetDateTime.atEndOfDay(): OffsetDateTime {
    return OffsetDateTime.of(
        this.year,
        this.month.value,
        this.dayOfMonth,
        23,
        59,
        59,
        0,
        this.offset
    )
}

/**
 * Inclusive and order-free: for bounds 10 and 20 and this 15, signs are -1 and -1, product 1,
 * true; swapped bounds give 1 too; 25 gives -1, false.
 */
fun Instant.isBetween(earlierInstant: Instant, laterInstant: Instant): Boolean {
    return Integer.signum(earlierInstant.compareTo(this)) * Integer.signum(this.compareTo(laterInstant)) >= 0
}















fun Instant.isOnSameDay(otherInstant: Instant, zoneId: ZoneId): Boolean {
    return LocalDateTime.ofInstant(this, zoneId).toLocalDate() == LocalDateTime.ofInstant(otherInstant, zoneId).toLocalDate()
}

/**
 * Truncated minutes, negative when otherInstant is earlier.
 */
fun Instant.minuteDifference(otherInstant: Instant): Long {
    return Duration.between(this, otherInstant).toMinutes()
}

/**
 * Monday wraps to Sunday; every other day steps back one value.
 */
fun DayOfWeek.previousDayOfWeek() : DayOfWeek {
    if (this.value > DayOfWeek.MONDAY.value) {
        return DayOfWeek.of(this.value - 1)
    }

    return DayOfWeek.SUNDAY
}

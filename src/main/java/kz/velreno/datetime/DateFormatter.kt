/*
 * Declares display formatting for dates, times and durations, with setLocale choosing the locale.
 * Most methods accept null and return a nullable String; formatLastActivity returns a non-null
 * String.
 */
package kz.velreno.datetime

import kz.velreno.locale.AppLocale
import org.threeten.bp.Duration
import org.threeten.bp.temporal.TemporalAccessor

interface DateFormatter {
    fun formatFullDate(temporal: TemporalAccessor?): String?
    fun formatDateAndShortTime(temporal: TemporalAccessor?): String?
    fun formatDateOnly(temporal: TemporalAccessor?): String?
    fun formatTimeOnly(temporal: TemporalAccessor?): String?
    fun formatMinuteTime(temporal: TemporalAccessor?): String?
    fun formatMonthDay(temporal: TemporalAccessor?): String?
    fun formatHumanDate(temporal: TemporalAccessor?): String?
    fun formatYear(temporal: TemporalAccessor?): String?
    fun formatLastActivity(zonedDateTime: org.threeten.bp.Instant?): String
    fun formatRelativeDay(temporal: org.threeten.bp.Instant?): String?
    fun formatWithPattern(temporal: TemporalAccessor?, pattern: String): String?
    fun formatElapsed(duration: Duration?): String?
    fun setLocale(locale: AppLocale)
}

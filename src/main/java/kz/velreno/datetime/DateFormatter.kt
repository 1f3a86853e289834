package kz.velreno.datetime

import kz.velreno.locale.AppLocale
import org.threeten.bp.Duration
import org.threeten.bp.temporal.d_2

interface DateFormatter {
    /**
     * Methods returning a nullable string return null when the input is null.
     */
    fun formatFullDate(temporal: d_2?): String?
    fun formatDateAndShortTime(temporal: d_2?): String?
    fun formatDateOnly(temporal: d_2?): String?
    fun formatTimeOnly(temporal: d_2?): String?
    fun formatMinuteTime(temporal: d_2?): String?
    fun formatMonthDay(temporal: d_2?): String?
    fun formatHumanDate(temporal: d_2?): String?
    fun formatYear(temporal: d_2?): String?
    fun formatLastActivity(zonedDateTime: org.threeten.bp.d_2?): String
    fun formatRelativeDay(temporal: org.threeten.bp.d_2?): String?
    fun formatWithPattern(temporal: d_2?, pattern: String): String?
    fun formatElapsed(duration: Duration?): String?
    fun setLocale(locale: AppLocale)
}

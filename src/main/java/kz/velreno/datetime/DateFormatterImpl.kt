/*
 * Formats time values for display with formatters built for one locale at a time. setLocale must
 * run before any formatting call, because it is the only place the lateinit formatters are
 * assigned. It also empties the pattern cache so custom patterns are rebuilt for the new locale.
 * An Instant is first placed in the Chronometer's zone; other temporals are formatted as given.
 * The relative methods measure the gap to now, or the given duration, and choose a format or
 * string resource by its size.
 */
package kz.velreno.datetime

import kz.velreno.R
import kz.velreno.core.settings.StringProvider
import kz.velreno.platform.time.Chronometer
import kz.velreno.locale.AppLocale
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor
import java.util.Locale

class DateFormatterImpl(
    private val chronometer: Chronometer,
    private val resources: StringProvider
) : DateFormatter {

    private lateinit var fullDateFormat: DateTimeFormatter
    private lateinit var dateAndShortTimeFormat: DateTimeFormatter
    private lateinit var dateOnlyFormat: DateTimeFormatter
    private lateinit var timeOnlyFormat: DateTimeFormatter
    private lateinit var minuteTimeFormat: DateTimeFormatter
    private lateinit var weekdayFormat: DateTimeFormatter
    private lateinit var monthDayFormat: DateTimeFormatter
    private lateinit var humanDateFormat: DateTimeFormatter
    /**
     * Keyed by pattern text; each entry is built with patternLocale on first use and dropped when
     * setLocale runs.
     */
    private val patternCache = mutableMapOf<String, DateTimeFormatter>()
    /**
     * Holds the JVM default locale only until setLocale replaces it.
     */
    private var patternLocale: Locale = Locale.getDefault()

    private fun formatWith(temporal: TemporalAccessor?, formatter: DateTimeFormatter): String? {
        return temporal?.let {
            // An Instant has no calendar or clock fields, so it must be zoned before a pattern
            // such as dd.MM.yyyy can read them.
            if (it is org.threeten.bp.Instant) {
                it.atZone(chronometer.zoneId()).format(formatter)
            } else {
                // The temporal must carry every field the pattern uses; for example, a LocalDate
                // formatted with HH:mm throws.
                formatter.format(temporal)
            }
        }
    }

    override fun setLocale(locale: AppLocale) {
        val javaLocale = locale.toJavaLocale()
        patternLocale = javaLocale
        fullDateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm:ss", javaLocale)
        dateAndShortTimeFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm", javaLocale)
        dateOnlyFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy", javaLocale)
        timeOnlyFormat = DateTimeFormatter.ofPattern("HH:mm:ss", javaLocale)
        minuteTimeFormat = DateTimeFormatter.ofPattern("HH:mm", javaLocale)
        weekdayFormat = DateTimeFormatter.ofPattern("EEEE", javaLocale)
        monthDayFormat = DateTimeFormatter.ofPattern("MMM dd", javaLocale)
        humanDateFormat = DateTimeFormatter.ofPattern("d MMMM yyyy", javaLocale)
        patternCache.clear()
    }

    override fun formatFullDate(temporal: TemporalAccessor?): String? {
        return formatWith(temporal, fullDateFormat)
    }

    override fun formatYear(temporal: TemporalAccessor?): String? {
        return formatWithPattern(temporal, "yyyy")
    }

    /**
     * Fills the last-activity label with the dd.MM.yyyy, HH:mm text of the instant in the
     * Chronometer zone.
     */
    override fun formatLastActivity(zonedDateTime: org.threeten.bp.Instant?): String {
        return resources.getFormattedString(
            R.string.label_chat_last_activity,
            formatDateAndShortTime(zonedDateTime)
        )
    }

    /**
     * The standalone month name from StringProvider is followed by a space and the year; the day
     * and monthDayFormat are not used.
     */
    override fun formatMonthDay(temporal: TemporalAccessor?): String? =
        temporal?.let {
            if (it is org.threeten.bp.Instant) {
                val zonedDateTime = it.atZone(chronometer.zoneId())
                val month = zonedDateTime.month
                resources.getStandaloneMonthName(month) + " " + zonedDateTime.getYear()
            } else {
                // LocalDate.from throws when the temporal has no date, such as a LocalTime.
                val localDate = LocalDate.from(it)
                val month = localDate.month
                (resources.getStandaloneMonthName(month) + " " + localDate.getYear())
            }
        }

    override fun formatHumanDate(temporal: TemporalAccessor?): String? {
        return formatWith(temporal, humanDateFormat)
    }

    override fun formatRelativeDay(zonedDateTime: org.threeten.bp.Instant?): String? {
        return zonedDateTime?.let {
            // Instant.now() is used, not the Chronometer. toDays truncates, so 23 hours ago gives
            // 0 and 6 days 23 hours gives 6; a future instant gives 0 or less.
            val daysAgo = Duration.between(zonedDateTime, org.threeten.bp.Instant.now()).toDays()
            // Under a day shows HH:mm, under a week the full weekday name, and anything older the
            // MMM dd month and day.
            when {
                daysAgo < 1 -> formatMinuteTime(zonedDateTime)
                daysAgo < 7 -> formatWith(zonedDateTime, weekdayFormat)
                else -> formatWith(zonedDateTime, monthDayFormat)
            }
        }
    }

    override fun formatDateAndShortTime(temporal: TemporalAccessor?): String? {
        return formatWith(temporal, dateAndShortTimeFormat)
    }

    override fun formatWithPattern(temporal: TemporalAccessor?, pattern: String): String? {
        return temporal?.let {
            // An invalid pattern throws from ofPattern inside getOrPut and is never stored, so the
            // next call with it throws again.
            formatWith(
                temporal,
                patternCache.getOrPut(pattern) { DateTimeFormatter.ofPattern(pattern, patternLocale) }
            )
        }
    }

    override fun formatDateOnly(temporal: TemporalAccessor?) =
        formatWith(temporal, dateOnlyFormat)

    override fun formatTimeOnly(temporal: TemporalAccessor?) =
        formatWith(temporal, timeOnlyFormat)

    override fun formatMinuteTime(temporal: TemporalAccessor?) =
        formatWith(temporal, minuteTimeFormat)

    override fun formatElapsed(elapsed: Duration?): String? {
        return elapsed?.let {
            // toMinutes truncates: 45 s gives 0, so the seconds label shows 45, while 150 s gives
            // 2 and the minutes label shows 2.
            val totalSeconds = elapsed.toMinutes()
            return@let if (totalSeconds < 1) {
                resources.getFormattedString(R.string.label_seconds_ago, elapsed.getSeconds().toString())
            } else {
                resources.getFormattedString(R.string.label_minutes_ago, totalSeconds.toString())
            }
        }
    }
}

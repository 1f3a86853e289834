package kz.velreno.api.result

import kz.velreno.common.extensions.UtcZoneHolder
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.DateTimeParseException

/** Utility object for converting date-time related values between types. */
object DateTimeUtils {

    /**
     * Zone in which server date-times without an offset or zone are read; see parseZonedDateTime.
     */
    private val SERVER_ZONE_ID = ZoneId.of("Asia/Almaty").apply {
        rules.getOffset(Instant.now())
    }

    private val LOCAL_DATE_TIME_FORMATTER =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val API_DATE_TIME_FORMATTER = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    private val LOCAL_DATE_FORMATTER = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .appendPattern("yyyy-MM-dd")
        .optionalStart()
        .appendPattern(" HH:mm:ss")
        .toFormatter()
        .withChronology(
            org.threeten.bp.chrono.IsoChronology.INSTANCE)
    /**
     * The time part is fixed text, so every formatted date always ends in 00:00:00.
     */
    private val API_DATE_OUT_FORMATTER =
        DateTimeFormatter.ofPattern("yyyy-MM-dd 00:00:00")
    /**
     * Minute precision: seconds are dropped when formatting, and the parsing fallback accepts only
     * HH:mm.
     */
    private val API_TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Returns server zone id
     */
    fun getServerZoneId(): ZoneId {
        return SERVER_ZONE_ID
    }

    /**
     * Creates [Duration] value from server milliseconds value.
     */
    fun durationFromMillis(millis: Long): Duration {
        return Duration.ofMillis(millis)
    }

    /**
     * Creates [Instant] value from server epoch milliseconds value.
     */
    fun instantFromMillis(millis: Long): Instant {
        return Instant.ofEpochMilli(millis)
    }

    /**
     * Converts server date-time string value to instant time.
     */
    fun parseInstant(string: String): Instant? {
        // Null when neither server date-time format matches.
        return parseZonedDateTime(string)
            ?.withZoneSameInstant(UtcZoneHolder.utcZone)
            ?.toInstant()
    }

    /**
     * Converts server date string value to a local date.
     */
    fun parseLocalDate(string: String): LocalDate? {
        return try {
            // Returns null instead of throwing when the string does not match.
            LocalDate.parse(string, LOCAL_DATE_FORMATTER)
        } catch (e: DateTimeParseException) {
            timber.log.Timber.e(e, "Invalid date format")
            null
        }
    }

    /**
     * Converts server date-time string value to date and UTC offset.
     */
    fun parseOffsetDateTime(string: String): OffsetDateTime? {
        return parseZonedDateTime(string)
            ?.toOffsetDateTime()
    }

    /**
     * Converts server date-time string value to time and UTC offset.
     */
    fun parseOffsetTime(string: String): OffsetTime? {
        return parseTimeValue(string)
    }

    /**
     * Returns server duration value in milliseconds.
     */
    fun durationToMillis(duration: Duration): Long {
        return duration.toMillis()
    }

    /**
     * Converts [instant] to server date-time string value.
     *
     * @param zoneId to use as source for conversion. Default value is system default.
     */
    fun formatInstant(instant: Instant, zoneId: ZoneId = ZoneId.systemDefault()): String {
        return instant.atZone(zoneId)
            .format(API_DATE_TIME_FORMATTER)
    }

    /**
     * Converts [localDate] to server date string value.
     */
    fun formatLocalDate(localDate: LocalDate): String {
        return localDate.format(API_DATE_OUT_FORMATTER)
    }

    /**
     * Converts [offsetDateTime] to server date-time string value.
     *
     * @param zoneId to use as source for conversion. Default value is system default.
     */
    fun formatOffsetDateTime(offsetDateTime: OffsetDateTime, zoneId: ZoneId = ZoneId.systemDefault()): String {
        return offsetDateTime.atZoneSameInstant(zoneId)
            .format(API_DATE_TIME_FORMATTER)
    }

    /**
     * Converts [offsetTime] to server time-of-day value.
     */
    fun formatOffsetTime(offsetTime: OffsetTime): String {
        return offsetTime.format(API_TIME_FORMATTER)
    }

    /**
     * Tries API_DATE_TIME_FORMATTER first, then plain yyyy-MM-dd HH:mm:ss read in SERVER_ZONE_ID.
     * Only the second failure is logged; the result is null when both fail.
     */
    private fun parseZonedDateTime(string: String): ZonedDateTime? {
        return try {
            ZonedDateTime.parse(string, API_DATE_TIME_FORMATTER)
        } catch (e: DateTimeParseException) {
            null
        } ?: try {
            ZonedDateTime.parse(string, LOCAL_DATE_TIME_FORMATTER.withZone(SERVER_ZONE_ID))
        } catch (e: DateTimeParseException) {
            timber.log.Timber.e(e, "Invalid date-time format")
            null
        }
    }

    /**
     * Falls back to HH:mm when the first format fails; null when both fail.
     */
    private fun parseTimeValue(string: String): OffsetTime? {
        return try {
            OffsetTime.parse(string, DateTimeFormatter.ISO_OFFSET_TIME)
        } catch (e: DateTimeParseException) {
            timber.log.Timber.e(e)
            null
        } ?: try {
            // The offset comes from the device zone at the current moment, so it follows today's
            // daylight-saving state, not that of any particular date.
            LocalTime.parse(string, API_TIME_FORMATTER).atOffset(
                ZoneId.systemDefault().rules.getOffset(Instant.now()))
        } catch (e: DateTimeParseException) {
            timber.log.Timber.e(e, "Invalid time format")
            null
        }
    }
}

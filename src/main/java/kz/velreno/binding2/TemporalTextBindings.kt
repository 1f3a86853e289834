/*
 * Formats threeten temporal values into TextView text, with one setter for each display style.
 * Each call looks up the date formatter through appInjector(). Null values are passed straight to
 * the formatter, so how they show depends on it.
 */
@file:JvmName("TemporalTextBindings")

package kz.velreno.binding2

import android.widget.TextView
import kz.velreno.ui.base.util.appInjector
import org.threeten.bp.temporal.TemporalAccessor

fun TextView.setTemporalText(temporal: TemporalAccessor?) {
    text = appInjector().dateFormatter.formatFullDate(temporal)
}

fun TextView.setDateText(temporal: TemporalAccessor?) {
    text = appInjector().dateFormatter.formatDateOnly(temporal)
}

fun TextView.setTimeText(temporal: TemporalAccessor?) {
    text = appInjector().dateFormatter.formatTimeOnly(temporal)
}

fun TextView.setDateTimeText(temporal: TemporalAccessor?) {
    text = appInjector().dateFormatter.formatDateAndShortTime(temporal)
}

fun TextView.setTextDateTime(temporal: TemporalAccessor?) {
    // Passes a fixed pattern of day, month and 24-hour time instead of one of the formatter's
    // named styles.
    text = appInjector().dateFormatter.formatWithPattern(temporal, "d/MM HH:mm")
}

fun TextView.setRelativeText(temporal: TemporalAccessor?) {
    // Only an Instant gets formatted; any other TemporalAccessor, such as a LocalDate, becomes
    // null through the safe cast, and setRelativeTimeText below does the same.
    text = appInjector().dateFormatter.formatRelativeDay(temporal as? org.threeten.bp.Instant)
}


fun TextView.setRelativeTimeText(temporal: TemporalAccessor?) {
    text = appInjector().dateFormatter.formatRelativeDay(temporal as? org.threeten.bp.Instant)
}

fun TextView.setRelativeDateText(temporal: org.threeten.bp.Instant?) {
    text = appInjector().dateFormatter.formatRelativeDay(temporal)
}

/*
 * Wraps a TicketonEvent with a date formatter and string provider for display. It reports whether
 * images, a main image or videos exist, and builds one info text from the event's optional fields.
 * Each field becomes a labelled line, the lines are joined with "[br]" markers, and the result
 * goes through formatRichText.
 */
package kz.velreno.ui.module.premiere.ticketon.base.items

import kz.velreno.R
import kz.velreno.common.extensions.formatRichText
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.premiere.ticketon.TicketonEvent
import kz.velreno.datetime.DateFormatter

class TicketonEventUiModel(
    private val dateFormatter: DateFormatter,
    private val res: StringProvider,
    val event: TicketonEvent
) {

    /**
     * Null and empty collections both count as having none.
     */
    fun hasImages() = !event.images.isNullOrEmpty()

    fun hasMainImage() = !event.mainImage.isNullOrEmpty()

    fun hasVideos() = !event.videos.isNullOrEmpty()

    /**
     * Fields are added in a fixed order: year, duration, country, director, actors, genre, age
     * limit, then release date. Each non-empty field is formatted into its label string and
     * followed by "[br]", and missing or empty fields are skipped.
     */
    fun buildInfoText(): CharSequence {
        val infoText = StringBuilder()

        if (!event.year.isNullOrEmpty()) {
            infoText.append(res.getFormattedString(R.string.label_ticketon_year, event.year))
                .append("[br]")
        }
        if (!event.duration.isNullOrEmpty()) {
            infoText.append(res.getFormattedString(R.string.label_ticketon_duration, event.duration))
                .append("[br]")
        }
        if (!event.country.isNullOrEmpty()) {
            infoText.append(res.getFormattedString(R.string.label_ticketon_produced_country, event.country))
                .append("[br]")
        }
        if (!event.director.isNullOrEmpty()) {
            infoText.append(res.getFormattedString(R.string.label_ticketon_director, event.director))
                .append("[br]")
        }
        if (!event.actors.isNullOrEmpty()) {
            infoText.append(res.getFormattedString(R.string.label_ticketon_actors, event.actors))
                .append("[br]")
        }
        if (!event.genre.isNullOrEmpty()) {
            infoText.append(res.getFormattedString(R.string.label_ticketon_genre, event.genre))
                .append("[br]")
        }
        if (!event.ageLimit.isNullOrEmpty()) {
            infoText.append(res.getFormattedString(R.string.label_ticketon_age_limit, event.ageLimit))
                .append("[br]")
        }
        // Copied to a local so the null check smart-casts before formatHumanDate.
        val releaseDate = event.releaseDate
        if (releaseDate != null) {
            infoText.append(
                res.getFormattedString(R.string.label_ticketon_release_date, dateFormatter.formatHumanDate(releaseDate))
            ).append("[br]")
        }

        // The 4 is the length of "[br]". With only year and genre set, "Year…[br]Genre…[br]"
        // becomes "Year…[br]Genre…". An event with no fields skips this and yields empty text.
        if (infoText.isNotEmpty()) {
            // Drop the trailing "[br]" separator
            infoText.setLength(infoText.length - 4)
        }

        return infoText.toString().formatRichText()
    }
}

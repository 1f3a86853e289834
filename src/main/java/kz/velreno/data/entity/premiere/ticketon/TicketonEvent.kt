/*
 * Holds one Ticketon event read by Gson, with several JSON keys renamed through SerializedName,
 * and exposes it through TicketonEventInfo. The explicit constructor assigns every stored
 * property, including those declared after it. Derived getters build the display text for the
 * ratings, turn the premiere timestamp in seconds into a UTC date, and decide whether each rating
 * is shown.
 */
package kz.velreno.data.entity.premiere.ticketon

import com.google.gson.annotations.SerializedName
import kz.velreno.common.extensions.UtcZoneHolder
import kz.velreno.data.entity.misc.Image
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

class TicketonEvent : TicketonEventInfo {
    val id: String?

    override val eventId: String

    val type: String
    val duration: String?

    @SerializedName("fcsk")
    val ageLimit: String?

    @SerializedName("kinokzId")
    val kinoKzId: String?

    val ratingKp: Float
    val ratingImdb: Float
    val ratingVelreno: Float

    val name: String?
    val description: String?
    val information: String?
    val genre: String?

    @SerializedName("premiereTs")
    private val premiereTimestampSeconds: Long?

    val url: String?
    val director: String?
    val actors: String?
    val country: String?
    val year: String?

    val images: List<TicketonImage>?

    constructor(
        id: String?,
        eventId: String,
        type: String,
        duration: String?,
        ageLimit: String?,
        kinoKzId: String?,
        ratingKp: Float,
        ratingImdb: Float,
        ratingVelreno: Float,
        name: String?,
        description: String?,
        information: String?,
        genre: String?,
        premiereTimestampSeconds: Long? = null,
        url: String? = null,
        director: String? = null,
        actors: String? = null,
        country: String? = null,
        year: String? = null,
        images: List<TicketonImage>?,
        videos: List<TicketonVideo>?,
        coverImage: String?,
        mainImage: String?,
        isMain: String? = null,
        isTop: String? = null,
        priority: String? = null,
        recommended: String? = null,
        soldCount: String? = null,
        formats: List<TicketonFormat>?,
        reviewAvailable: Boolean,
        reviewSubmitted: Boolean
    ) {
        // With no primary constructor, every val is assigned here exactly once, so adding a
        // property means adding both a parameter and an assignment.
        this.id = id
        this.eventId = eventId
        this.type = type
        this.duration = duration
        this.ageLimit = ageLimit
        this.kinoKzId = kinoKzId
        this.ratingKp = ratingKp
        this.ratingImdb = ratingImdb
        this.ratingVelreno = ratingVelreno
        this.name = name
        this.description = description
        this.information = information
        this.genre = genre
        this.premiereTimestampSeconds = premiereTimestampSeconds
        this.url = url
        this.director = director
        this.actors = actors
        this.country = country
        this.year = year
        this.images = images
        this.videos = videos
        this.coverImage = coverImage
        this.mainImage = mainImage
        this.isMain = isMain
        this.isTop = isTop
        this.priority = priority
        this.recommended = recommended
        this.soldCount = soldCount
        this.formats = formats
        this.reviewAvailable = reviewAvailable
        this.reviewSubmitted = reviewSubmitted
    }

    /**
     * These properties are declared after the constructor but are still assigned in its body.
     */
    @SerializedName("video")
    val videos: List<TicketonVideo>?

    @SerializedName("cover")
    val coverImage: String?

    @SerializedName("main")
    val mainImage: String?

    val isMain: String?
    val isTop: String?
    val priority: String?
    val recommended: String?

    @SerializedName("soldedCount")
    val soldCount: String?

    val formats: List<TicketonFormat>?
    val reviewAvailable: Boolean
    /**
     * A var, unlike the other flags, so the submitted state can change after the event is built.
     */
    var reviewSubmitted: Boolean
    /**
     * Not a constructor parameter, so it starts null until code sets it.
     */
    var galleryImages: List<Image>? = null

    /**
     * One decimal place, e.g. 7.46 gives "7.5". The default locale decides the separator, so it
     * may be a comma.
     */
    val ratingKpString: String
        get() = String.format("%.1f", ratingKp)

    val ratingVelrenoString: String
        get() = String.format("%.1f", ratingVelreno)

    /**
     * A null, zero or negative timestamp gives null. A value of 86400 gives 1970-01-02 in UTC.
     */
    val releaseDate: LocalDate?
        get() = premiereTimestampSeconds
            ?.let { if (it > 0) ZonedDateTime.ofInstant(Instant.ofEpochSecond(it), UtcZoneHolder.utcZone) else null }
            ?.toLocalDate()

    /**
     * A zero rating counts as absent, so it is hidden.
     */
    val shouldShowRatingKp: Boolean
        get() = ratingKp != 0f

    val shouldShowRatingVelreno: Boolean
        get() = ratingVelreno != 0f

    /**
     * toString on a null genre, image or name yields the text "null" rather than throwing.
     */
    override val eventGenre: String
        get() = genre.toString()

    override val eventImage: String
        get() = mainImage.toString()

    override val eventName: String
        get() = name.toString()
}

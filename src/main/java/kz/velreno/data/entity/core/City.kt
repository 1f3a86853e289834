/*
 * Describes a city read from JSON through Gson. The Russian-keyed name serves as the option title,
 * and the coordinates give an optional map center. A city's identity is its numeric id alone.
 */
package kz.velreno.data.entity.core

import com.google.gson.annotations.SerializedName
import kz.velreno.cookie.ObjectUtils
import kz.velreno.dialog.TitledOption
import kz.velreno.ui.module.map.util.GeoPoint

data class City(
        val id: Int,
        @SerializedName("titleRu") val name: String? = null,
        @SerializedName("titleKz") val titleKz: String? = null,
        @SerializedName("titleEn") val titleEn: String? = null,
        @SerializedName("timeZone") val timeZoneId: String? = null,
        val timeZoneOffset: String? = null,
        private val longitude: Double? = null,
        private val latitude: Double? = null
) : TitledOption {

    companion object {
        const val NO_CITY = -1
    }

    override val optionId: Int get() = id

    override val title: String? get() = name

    /**
     * This is null unless both coordinates are present. One missing coordinate is enough to leave
     * the city without a center.
     */
    val center: GeoPoint?
        get() = if (longitude != null && latitude != null) {
            GeoPoint(longitude, latitude)
        } else null

    /**
     * Only id is compared, so cities with different names or coordinates are equal. hashCode also
     * uses only id, keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is City && ObjectUtils.safeEquals(id, other.id)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}

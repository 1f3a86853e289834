/*
 * Describes a hall read from JSON, with placeId mapped to placeName and name to hallName. It lets
 * callers visit the coordinates of its levels.
 */
package kz.velreno.data.entity.premiere

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.misc.Coordinate

data class PremiereHall(
        val id: Long,
        @SerializedName("placeId")
        val placeName: String?,
        @SerializedName("name")
        val hallName: String?,
        val levels: List<PremiereLevel>?
) {
    /**
     * Calls fn once per coordinate, level by level, in list order. Nothing happens when levels is
     * null.
     */
    fun forEachLevelCoordinate(fn: (coord: Coordinate) -> Unit) {
        levels?.forEach { level ->
            level.coordinates?.let { levelCoordinates ->
                if (levelCoordinates.size > 2)
                    // Levels with null coordinates or fewer than three points are skipped. A level
                    // with two points adds nothing, while one with three passes all three to fn.
                    levelCoordinates.forEach { coordinate ->
                        fn.invoke(coordinate)
                    }
            }
        }
    }
}

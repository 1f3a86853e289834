/*
 * Weekday with opening and closing offset times. When reading, Gson accepts either the camelCase
 * or the snake_case key for each time, but it always writes the camelCase key.
 */
package kz.velreno.data.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.DayOfWeek
import org.threeten.bp.OffsetTime

data class ApiWorkingDay(

        @SerializedName("day")
        val dayOfWeek: DayOfWeek?,

        @SerializedName(value = "offsetFrom", alternate = ["offset_from"])
        val from: OffsetTime?,

        @SerializedName(value = "offsetTo", alternate = ["offset_to"])
        val to: OffsetTime?
) : Serializable

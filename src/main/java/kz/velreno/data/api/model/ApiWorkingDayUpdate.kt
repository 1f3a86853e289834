/*
 * Weekday hours for an update, with the times held as plain strings rather than OffsetTime.
 */
package kz.velreno.data.api.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.DayOfWeek

class ApiWorkingDayUpdate(
        @SerializedName("day")
        val dayOfWeek: DayOfWeek?,

        val from: String?,
        val to: String?
)

/*
 * Lays out seven day columns in a row, one per DayOfWeek from Monday to Sunday, and hands a
 * timetable to each of them.
 */
package kz.velreno.ui.widget.timetable

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kz.velreno.data.entity.branch.TimeTable
import kz.velreno.ui.base.util.createLinearLayoutParams
import org.threeten.bp.DayOfWeek

class TimeTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val dayViews = ArrayList<TimeTableDayView>()

    init {
        orientation = HORIZONTAL
        weightSum = 7F
        addDayViews()
    }

    private fun addDayViews() {
        for (dayOfWeek in DayOfWeek.values()) {
            TimeTableDayView(context)
                .also {
                    it.setDayOfWeek(dayOfWeek)
                    // A width of 0 with weight 1 out of weightSum 7 gives each column one seventh
                    // of the row.
                    addView(it, createLinearLayoutParams(0, LayoutParams.MATCH_PARENT, 1F))
                }
                .also {
                    dayViews.add(it)
                }
        }
    }

    fun setTimeTable(timeTable: TimeTable?) {
        // A null timetable is ignored, so the columns keep what they showed before. Otherwise each
        // of the seven columns receives the whole timetable.
        if (timeTable == null) return

        for (i in 1..7) {
            dayViews[i - 1].setTimeTable(timeTable)
        }
    }
}

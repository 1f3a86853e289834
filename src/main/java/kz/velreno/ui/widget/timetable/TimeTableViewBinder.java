/*
 * Static binding helper that passes a TimeTable to the view's setTimeTable.
 */
package kz.velreno.ui.widget.timetable;

import kz.velreno.data.entity.branch.TimeTable;

public class TimeTableViewBinder {
    public static void bind(TimeTableView v, TimeTable tt){
        v.setTimeTable(tt);
    }
}

/*
 * Builds a weekly schedule from API working-day rows and answers whether the place is open right
 * now. The constructor fills dayMap with one WorkingDay per DayOfWeek, using a day off where a row
 * is missing or incomplete. It then shifts each open day's dates into the coming week relative to
 * today and collects them in workingIntervals. getToday and isCurrentlyOpen check those intervals
 * against the chronometer's current time. The dates are fixed at construction, so a long-lived
 * instance keeps the week it was built for.
 */
package kz.velreno.data.entity.branch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kz.velreno.data.api.model.ApiWorkingDay;
import kz.velreno.common.extensions.DateTimeKt;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.datetime.DateFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.OffsetDateTime;

public class TimeTable {

    private Chronometer chronometer;
    private DateFormatter dateFormatter;

    private Map<DayOfWeek, WorkingDay> dayMap = new HashMap<>();
    private List<WorkingDay> workingIntervals = new ArrayList<>();

    public TimeTable(List<ApiWorkingDay> apiWorkingDays, Chronometer chronometer, DateFormatter dateFormatter) {
        this.chronometer = chronometer;
        this.dateFormatter = dateFormatter;

        initWorkingDaysMap(apiWorkingDays);
        initWorkingIntervals();
    }

    public WorkingDay getDay(DayOfWeek day) {
        return dayMap.get(day);
    }

    public WorkingDay getToday() {
        WorkingDay interval = findWorkingIntervalForToday();
        if (interval != null) {
            return interval;
        }

        // When no interval contains now, falls back to today's entry, which may be a day off or an
        // interval not yet started or already over.
        return dayMap.get(chronometer.getDayOfWeek());
    }

    public boolean isCurrentlyOpen() {
        return findWorkingIntervalForToday() != null;
    }

    private WorkingDay findWorkingIntervalForToday() {
        OffsetDateTime now = chronometer.now();

        for (WorkingDay day : workingIntervals) {
            // Both bounds are strict, so the exact opening or closing instant does not count as
            // open.
            if (now.isAfter(day.getStartDate()) && now.isBefore(day.getEndDate())) {
                return day;
            }
        }

        return null;
    }

    private void initWorkingDaysMap(List<ApiWorkingDay> workingDays) {
        for (DayOfWeek day : DayOfWeek.values()) {
            ApiWorkingDay workingTime = findWorkingHoursDay(workingDays, day);
            // A row without a day or times becomes a day off, so every DayOfWeek gets an entry and
            // the dayMap lookups below never return null.
            if (workingTime == null
                    || workingTime.getDayOfWeek() == null
                    || workingTime.getFrom() == null
                    || workingTime.getTo() == null) {
                dayMap.put(day, WorkingDay.dayOff(day, dateFormatter));
                continue;
            }

            dayMap.put(day, new WorkingDay(workingTime, chronometer, dateFormatter));
        }
    }

    private ApiWorkingDay findWorkingHoursDay(List<ApiWorkingDay> workingTimes, DayOfWeek day) {
        for (ApiWorkingDay workingHours : workingTimes) {
            if (workingHours == null || workingHours.getDayOfWeek() == null) {
                continue;
            }

            if (day.equals(workingHours.getDayOfWeek())) {
                return workingHours;
            }
        }

        return null;
    }

    @SuppressWarnings("deprecation")
    private void initWorkingIntervals() {
        WorkingDay polledDay = getPreviousWorkingDay();
        boolean extendFirstDayInterval = false;

        // An interval that started yesterday and runs past midnight may still be open
        if (polledDay.isThroughMidnight()) {
            extendFirstDayInterval = true;
        } else {
            polledDay = getCurrentWorkingDay();
        }

        // Example with today Wednesday and Tuesday not running past midnight: this loop gives
        // Wednesday to Sunday offsets 0 to 4, and the next loop gives Monday 5 and Tuesday 6. If
        // Tuesday runs past midnight, the start is Tuesday with offset -1, so its tail covers this
        // morning, and Monday gets 5.
        for (int i = polledDay.getDayOfWeek().getValue(); i <= DayOfWeek.SUNDAY.getValue(); i++) {
            int days = i - polledDay.getDayOfWeek().getValue();
            if (extendFirstDayInterval) {
                days--;
            }

            addInterval(DayOfWeek.of(i), days);
        }

        for (int i = DayOfWeek.MONDAY.getValue(); i < polledDay.getDayOfWeek().getValue(); i++) {
            int days = DayOfWeek.SUNDAY.getValue() - polledDay.getDayOfWeek().getValue() + i;
            if (extendFirstDayInterval) {
                days--;
            }

            addInterval(DayOfWeek.of(i), days);
        }
    }

    private WorkingDay getPreviousWorkingDay() {
        DayOfWeek currentDayOfWeek = chronometer.getDayOfWeek();
        DayOfWeek previousDayOfWeek = DateTimeKt.previousDayOfWeek(currentDayOfWeek);

        return dayMap.get(previousDayOfWeek);
    }

    private WorkingDay getCurrentWorkingDay() {
        DayOfWeek currentDayOfWeek = chronometer.getDayOfWeek();

        return dayMap.get(currentDayOfWeek);
    }

    private void addInterval(DayOfWeek dayOfWeek, int difference) {
        WorkingDay day = dayMap.get(dayOfWeek);
        if (day != null && !day.isDayOff()) {
            // Shifts the WorkingDay stored in dayMap itself, so getDay also returns the shifted
            // dates.
            day.addDays(difference);
            workingIntervals.add(day);
        }
    }

}

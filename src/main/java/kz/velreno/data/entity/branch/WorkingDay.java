/*
 * Holds one weekday's opening hours as display text and as concrete start and end date-times
 * anchored on the chronometer's today. A day off is created through dayOff and carries only its
 * weekday. The API constructor formats the times and works out the all-day and past-midnight
 * cases. TimeTable later moves the dates into the right week through addDays.
 */
package kz.velreno.data.entity.branch;

import java.io.Serializable;
import java.util.Locale;

import kz.velreno.data.api.model.ApiWorkingDay;
import java.util.Objects;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.common.extensions.DateTimeKt;
import kz.velreno.platform.time.Chronometer;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.OffsetTime;

@SuppressWarnings("WeakerAccess")
public class WorkingDay implements Serializable {

    private DateFormatter dateFormatter;

    private DayOfWeek dayOfWeek;
    private String startText;
    private String endText;
    private boolean isAllDay;
    private boolean isThroughMidnight;
    private boolean isDayOff;

    private OffsetDateTime startDate;
    private OffsetDateTime endDate;

    /**
     * Used only by dayOff; the other fields keep their defaults, so the dates and texts stay null.
     */
    private WorkingDay(DateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    static WorkingDay dayOff(DayOfWeek dayOfWeek, DateFormatter dateFormatter) {
        WorkingDay day = new WorkingDay(dateFormatter);
        day.dayOfWeek = dayOfWeek;
        day.isDayOff = true;
        return day;
    }

    WorkingDay(ApiWorkingDay apiWorkingDay, Chronometer chronometer, DateFormatter dateFormatter) {
        DayOfWeek dayOfWeek = apiWorkingDay.getDayOfWeek();
        // Each required part throws NullPointerException with the field name when it is missing,
        // so callers filter out incomplete rows first.
        Objects.requireNonNull(dayOfWeek, "ApiWorkingDay.day");

        this.dayOfWeek = dayOfWeek;
        OffsetTime startTime = apiWorkingDay.getFrom();
        Objects.requireNonNull(startTime, "ApiWorkingDay.from");
        OffsetTime endTime = apiWorkingDay.getTo();
        Objects.requireNonNull(endTime, "ApiWorkingDay.to");

        startText = dateFormatter.formatMinuteTime(startTime);
        endText = dateFormatter.formatMinuteTime(endTime);

        LocalDate zone = chronometer.today();
        startDate = startTime.atDate(zone);
        endDate = endTime.atDate(zone);

        // Equal times mean open around the clock, so the dates are widened with atBeginningOfDay
        // and atEndOfDay instead of forming an empty interval.
        if (startTime.equals(endTime)) {
            isAllDay = true;

            startDate = DateTimeKt.atBeginningOfDay(startDate);
            endDate = DateTimeKt.atEndOfDay(endDate);
        } else if (endTime.isBefore(startTime)) {
            // Example: 22:00 to 02:00 puts the end on the next day, so the interval spans midnight
            // and isThroughMidnight is set.
            endDate = endDate.plusDays(1);
            isThroughMidnight = true;
        }

        isDayOff = false;
    }

    void addDays(int days) {
        // Day-off instances have no dates, so shifting them does nothing.
        if (startDate == null || endDate == null) {
            return;
        }

        startDate = startDate.plusDays(days);
        endDate = endDate.plusDays(days);
    }

    public DayOfWeek getDayOfWeek() {
        return dayOfWeek;
    }

    public String getStartText() {
        return startText;
    }

    public String getEndText() {
        return endText;
    }

    /**
     * @return "StartText - EndText"
     */
    public String getIntervalString() {
        return String.format(Locale.getDefault(), "%s - %s", startText, endText);
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    public boolean isThroughMidnight() {
        return isThroughMidnight;
    }

    public boolean isDayOff() {
        return isDayOff;
    }

    public OffsetDateTime getStartDate() {
        return startDate;
    }

    public OffsetDateTime getEndDate() {
        return endDate;
    }

}

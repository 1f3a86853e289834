package kz.velreno.data.entity.branch;

import java.io.Serializable;
import java.util.Locale;

import kz.velreno.data.api.model.ApiWorkingDay;
import kz.velreno.util.Preconditions;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.common.extensions.DateTimeKt;
import kz.velreno.system.time.Chronometer;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.e_2;
import org.threeten.bp.j_2;
import org.threeten.bp.k_2;

@SuppressWarnings("WeakerAccess")
public class WorkingDay implements Serializable {

    private DateFormatter dateFormatter;

    private DayOfWeek dayOfWeek;
    private String startText;
    private String endText;
    private boolean isAllDay;
    private boolean isThroughMidnight;
    private boolean isDayOff;

    private j_2 startDate;
    private j_2 endDate;

    private WorkingDay(DateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    /**
     * A day off has no dates, which is why addDays does nothing for it.
     */
    static WorkingDay dayOff(DayOfWeek dayOfWeek, DateFormatter dateFormatter) {
        WorkingDay day = new WorkingDay(dateFormatter);
        day.dayOfWeek = dayOfWeek;
        day.isDayOff = true;
        return day;
    }

    /**
     * Fails fast if the day, from or to value is missing. TimeTable already filters these cases
     * out before calling.
     */
    WorkingDay(ApiWorkingDay apiWorkingDay, Chronometer chronometer, DateFormatter dateFormatter) {
        DayOfWeek dayOfWeek = apiWorkingDay.getDayOfWeek();
        Preconditions.requireNonNull(dayOfWeek, "ApiWorkingDay.day");

        this.dayOfWeek = dayOfWeek;
        k_2 startTime = apiWorkingDay.getFrom();
        Preconditions.requireNonNull(startTime, "ApiWorkingDay.from");
        k_2 endTime = apiWorkingDay.getTo();
        Preconditions.requireNonNull(endTime, "ApiWorkingDay.to");

        startText = dateFormatter.formatMinuteTime(startTime);
        endText = dateFormatter.formatMinuteTime(endTime);

        e_2 zone = chronometer.getZone();
        startDate = startTime.A(zone);
        endDate = endTime.A(zone);

        // Equal start and end times mark the day as open all day, covering the full day from its
        // beginning to its end.
        if (startTime.equals(endTime)) {
            isAllDay = true;

            startDate = DateTimeKt.atBeginningOfDay(startDate);
            endDate = DateTimeKt.atEndOfDay(endDate);
        } else if (endTime.M(startTime)) {
            endDate = endDate.n0(1);
            isThroughMidnight = true;
        }

        isDayOff = false;
    }

    /**
     * The same day count is applied to both ends. Days without dates are left untouched.
     */
    void addDays(int days) {
        if (startDate == null || endDate == null) {
            return;
        }

        startDate = startDate.n0(days);
        endDate = endDate.n0(days);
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
        // Formatted with the device default locale.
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

    public j_2 getStartDate() {
        return startDate;
    }

    public j_2 getEndDate() {
        return endDate;
    }

}

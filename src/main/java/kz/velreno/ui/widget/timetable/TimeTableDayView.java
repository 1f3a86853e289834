/*
 * Shows one weekday of a timetable as a small cell. The cell holds the day's name, then either the
 * opening and closing times, a day-off marker or an all-day label. setDayOfWeek must run before
 * setTimeTable, which looks the day up by that value. The resourceHelper is injected from the
 * application component during construction and supplies day names and colors. Today's cell is
 * highlighted green when the timetable is currently open and red when it is closed; other days
 * stay unstyled.
 */
package kz.velreno.ui.widget.timetable;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;

import kz.velreno.App;
import kz.velreno.R;
import kz.velreno.common.extensions.ContextKt;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.entity.branch.TimeTable;
import kz.velreno.data.entity.branch.WorkingDay;
import kz.velreno.ui.base.util.ImageViewKt;
import kz.velreno.ui.base.util.ViewExtKt;

public class TimeTableDayView extends LinearLayout {

    /**
     * Package-private so injection code in this package can assign it; used by setTextColor and
     * setDayOfWeek.
     */
    StringProvider resourceHelper;

    private DayOfWeek dayOfWeek;

    private TextView dayName;
    private TextView timeFrom;
    private TextView timeTo;
    private View dayOffView;
    private ImageView dayOffImage;
    private TextView allDayLabel;
    private View allDayView;

    public TimeTableDayView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Injection runs first so resourceHelper is set before any styling or naming call.
        injectDependencies();

        setMinimumHeight(ViewExtKt.dpToPx(this, 80));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_time_table_day_view, this, true);

        dayName = findViewById(R.id.day_name);
        timeFrom = findViewById(R.id.time_from);
        timeTo = findViewById(R.id.time_to);
        dayOffView = findViewById(R.id.day_off);
        dayOffImage = findViewById(R.id.day_off_image);
        allDayView = findViewById(R.id.all_day);
        allDayLabel = findViewById(R.id.all_day_label);

        int padding = (int) ContextKt.getDimension(getContext(), R.dimen.medium);
        int margin = ViewExtKt.dpToPx(this, 2);

        // Vertical padding comes from the medium dimension; horizontal padding is a fixed 2dp.
        setPadding(margin, padding, margin, padding);
    }

    private void injectDependencies() {
        App app = (App) getContext().getApplicationContext();
        app.getComponent().injectTimetableView(this);
    }

    private void applyOpenStyle() {
        setTextColor(R.color.textColorLight);
        setBackgroundResource(R.drawable.shape_rect_green_rounded);
    }

    private void applyClosedStyle() {
        setTextColor(R.color.textColorLight);
        setBackgroundResource(R.drawable.shape_rect_red_rounded);
    }

    private void applyNeutralStyle() {
        setTextColor(R.color.textColorDark);
        setBackground(null);
    }

    private void setTextColor(int colorRes) {
        int color = resourceHelper.getColor(colorRes);

        dayName.setTextColor(color);
        timeFrom.setTextColor(color);
        timeTo.setTextColor(color);
        allDayLabel.setTextColor(color);
        // The image is tinted from the resource id, while the text views take the resolved color.
        ImageViewKt.setTintRes(dayOffImage, colorRes);
    }

    public void setDayOfWeek(DayOfWeek dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
        String dayOfWeekName = resourceHelper.getDayOfWeekName(dayOfWeek);
        TextView tvDayOfWeek = findViewById(R.id.day_name);
        tvDayOfWeek.setText(dayOfWeekName);
    }

    public void setTimeTable(TimeTable tt) {
        WorkingDay day = tt.getDay(dayOfWeek);
        WorkingDay today = tt.getToday();

        boolean isDayOff = day.isDayOff();
        boolean isAllDay = day.isAllDay();

        // A day off shows only the day-off view, an all-day day shows only the all-day view, and
        // any other day shows both times.
        timeFrom.setVisibility(isDayOff || isAllDay ? GONE : VISIBLE);
        timeTo.setVisibility(isDayOff || isAllDay ? GONE : VISIBLE);
        dayOffView.setVisibility(isDayOff ? VISIBLE : GONE);
        allDayView.setVisibility(!isAllDay ? GONE : VISIBLE);

        // Only today's cell is colored, and its style depends on whether the timetable is open
        // right now.
        if (today.getDayOfWeek() == day.getDayOfWeek()) {
            if (tt.isCurrentlyOpen()) {
                applyOpenStyle();
            } else {
                applyClosedStyle();
            }
        } else {
            applyNeutralStyle();
        }

        // Times are also set for all-day days, though the visibility rules above keep them hidden.
        if(!isDayOff) {
            timeFrom.setText(day.getStartText());
            timeTo.setText(day.getEndText());
        }
    }
}

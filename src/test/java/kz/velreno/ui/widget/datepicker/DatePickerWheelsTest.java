/*
 * Each test builds a wheel on the application context, drives it through its setters or raw touch
 * events, and reads back its data, selected position and current value. The day wheel's list
 * depends on year, month and the minimum and maximum dates together, so the tests change one input
 * at a time and check the list after each change. The touch tests measure and lay out the wheel
 * first, so they can derive an item's height from the wheel's measured height.
 */
package kz.velreno.ui.widget.datepicker;

import kz.velreno.AppTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.velreno.ui.widget.wheelpicker.WheelPicker;

/**
 * The date pickers' wheels: the days a month offers within the picker's bounds, the year wheel's positions, and
 * the wheel's selection.
 */
@RunWith(AppTestRunner.class)
public class DatePickerWheelsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dayWheelListsTheDaysOfTheChosenMonth() {
        DayWheelPicker days = new DayWheelPicker(context);
        // The year is set before the month, so February's length is known: 2024 is a leap year,
        // giving 29 days.
        days.setYear(2024);
        days.setMonth(2);
        assertEquals(29, days.getData().size());
        // Changing only the year rebuilds the list for the same month: February 2023 has 28 days.
        days.setYear(2023);
        assertEquals(28, days.getData().size());
        days.setMonth(12);
        assertEquals(31, days.getData().size());
    }

    @Test
    public void dayWheelStartsAtTheMinimumDateInItsMonthOnly() {
        DayWheelPicker days = new DayWheelPicker(context);
        days.setYear(2024);
        days.setMonth(3);
        // With a minimum of March 10, the list holds days 10 to 31, which is 22 entries starting
        // at 10.
        days.setMinDate(LocalDate.of(2024, 3, 10));
        assertEquals(10, days.getData().get(0));
        assertEquals(22, days.getData().size());

        // Positions count from the first offered day, so day 12 sits at index 12 - 10 = 2.
        days.setSelectedDay(12);
        assertEquals(2, days.getSelectedItemPosition());
        assertEquals(12, days.getCurrentDay());

        // The minimum limits only its own month: April is offered in full, days 1 to 30.
        days.setMonth(4);
        assertEquals(1, days.getData().get(0));
        assertEquals(30, days.getData().size());
    }

    @Test
    public void dayWheelEndsAtTheMaximumDate() {
        DayWheelPicker days = new DayWheelPicker(context);
        days.setYear(2024);
        days.setMonth(5);
        days.setMaxDate(LocalDate.of(2024, 5, 20));
        assertEquals(20, days.getData().size());
        // Day 25 lies past the maximum, so the selection is clamped to the last entry: index 19,
        // day 20.
        days.setSelectedDay(25);
        assertEquals(19, days.getSelectedItemPosition());
        assertEquals(20, days.getCurrentDay());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void dayWheelDataComesOnlyFromTheMonth() {
        // The day list may only come from the year, month and bounds, so setting it directly
        // throws.
        new DayWheelPicker(context).setData(Arrays.asList(1, 2, 3));
    }

    @Test
    public void yearWheelKeepsTheShownYearWhenItsRangeMoves() {
        WheelYearPickerView years = new WheelYearPickerView(context);
        years.setStartYear(1950);
        years.setEndYear(2030);
        // The position is the year minus the start year: 2000 - 1950 = 50.
        years.setSelectedYear(2000);
        assertEquals(50, years.getSelectedItemPosition());
        assertEquals(2000, years.getCurrentYear());

        // Moving the start keeps the shown year and recomputes its position: 2000 - 1990 = 10.
        years.setStartYear(1990);
        assertEquals(2000, years.getCurrentYear());
        assertEquals(10, years.getSelectedItemPosition());
    }

    @Test
    public void wheelKeepsItsSelectionWithinItsItems() {
        WheelPicker wheel = new WheelPicker(context);
        wheel.setData(Arrays.asList("a", "b", "c"));
        // Out-of-range positions are clamped: 7 on three items becomes 2, and -1 becomes 0.
        wheel.setSelectedItemPosition(7);
        assertEquals(2, wheel.getSelectedItemPosition());
        wheel.setSelectedItemPosition(-1);
        assertEquals(0, wheel.getCurrentItemPosition());
        wheel.setSelectedItemPosition(1);
        // New data shorter than the old selection pulls position 1 back into range, to 0.
        wheel.setData(Arrays.asList("x"));
        assertEquals(0, wheel.getSelectedItemPosition());
    }

    @Test
    public void draggingTheWheelUpSelectsALaterItem() {
        WheelPicker wheel = new WheelPicker(context);
        List<Integer> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) hours.add(i);
        wheel.setData(hours);
        wheel.setSelectedItemPosition(5);
        // The exact width and unspecified height let the wheel choose its own height.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
        final Object[] selected = new Object[2];
        wheel.setOnItemSelectedListener((picker, data, position) -> {
            selected[0] = data;
            selected[1] = position;
        });

        // An unconstrained wheel is as tall as its seven visible items.
        float itemHeight = wheel.getMeasuredHeight() / 7f;
        // Every event shares one down time, and event times step by 50 ms, which keeps the
        // velocity low.
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // Two items' height upward over two seconds, too slowly to fling.
        for (int step = 1; step <= 40; step++) {
            wheel.onTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, 100, 400 - step * itemHeight / 20f, 0));
        }
        // Release exactly two items up: position 5 + 2 = 7, which the listener gets as data 7 at
        // position 7.
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 2050, MotionEvent.ACTION_UP, 100, 400 - 2 * itemHeight, 0));

        assertEquals(7, wheel.getSelectedItemPosition());
        assertEquals(7, selected[0]);
        assertEquals(7, selected[1]);
    }

    @Test
    public void aNonCyclicWheelStopsAtItsLastItem() {
        WheelPicker wheel = new WheelPicker(context);
        wheel.setData(Arrays.asList("a", "b", "c"));
        wheel.setSelectedItemPosition(1);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
        final Object[] selected = new Object[1];
        wheel.setOnItemSelectedListener((picker, data, position) -> selected[0] = data);

        float itemHeight = wheel.getMeasuredHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        // Five items' height upward, slowly; only one item lies after the current one.
        for (int step = 1; step <= 100; step++) {
            wheel.onTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, 100, 600 - step * itemHeight / 20f, 0));
        }
        // Five items up from position 1 would reach 6, but a non-cyclic wheel stops at its last
        // index, 2.
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 5050, MotionEvent.ACTION_UP, 100, 600 - 5 * itemHeight, 0));

        assertEquals(2, wheel.getSelectedItemPosition());
        // assertSame passes because the listener receives the element object held in the data
        // list.
        assertSame("c", selected[0]);
    }
}

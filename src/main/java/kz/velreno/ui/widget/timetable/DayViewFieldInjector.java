/*
 * Assigns TimeTableDayView's package-private resourceHelper field, which only same-package code
 * can reach.
 */
package kz.velreno.ui.widget.timetable;

import kz.velreno.core.settings.StringProvider;

public final class DayViewFieldInjector {
    public static void injectResourceHelper(TimeTableDayView view, StringProvider resourceHelper) {
        view.resourceHelper = resourceHelper;
    }
}

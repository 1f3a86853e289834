/*
 * Declares members-injection entry points for five UI types. Each method fills the injected
 * members of an object the caller already created, so it must run before those members are used.
 */
package kz.velreno.di.component.data;

import kz.velreno.base.InitializableViewModel;
import kz.velreno.bill.detail.BillDetailPresenter;
import kz.velreno.bill.detail.IncomingBillPresenter;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.timetable.TimeTableDayView;

public interface FragmentInjector {

    void injectDialogFragment(BillDetailPresenter dialogFragment);

    void injectReloadView(OldReloadView reloadView);

    void injectTimetableView(TimeTableDayView timeTableDayView);

    void injectFragment(InitializableViewModel.Dependencies fragment);

    void injectListFragment(IncomingBillPresenter fragment);
}

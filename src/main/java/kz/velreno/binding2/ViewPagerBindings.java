/*
 * Hands bound list data and a view model straight to the list pager without changes or checks.
 */
package kz.velreno.binding2;

import java.util.List;

import kz.velreno.ui.widget.viewpager.list.ListViewPager;

public class ViewPagerBindings {
    public static void setData(ListViewPager view, List data) {
        view.setData(data);
    }

    public static void setViewModel(ListViewPager view, Object viewModel) {
        view.setViewModel(viewModel);
    }
}

/*
 * Estimates in pixels how far a ScrollView, ListView or RecyclerView is scrolled from its top, or
 * how far it can still scroll to its bottom. For lists it multiplies item counts by one visible
 * item's height, so results are exact only when items share a height. Other view types, empty
 * lists and missing adapters give 0.
 */
package kz.velreno.slidinguppanellayout;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollChecker {

    /**
     * Returns the scroll distance from the top of the content when {@code fromTop} is true,
     * otherwise the remaining distance to its bottom.
     */
    public int getScrollOffset(View view, boolean fromTop) {
        if (view == null) {
            return 0;
        }
        if (view instanceof ScrollView) {
            if (fromTop) {
                return view.getScrollY();
            }
            ScrollView scrollView = (ScrollView) view;
            // Distance left is the content child's bottom minus the viewport's bottom edge: child
            // bottom 2000, height 800, scrollY 500 gives 700.
            return scrollView.getChildAt(0).getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
        } else if (!(view instanceof ListView) || ((ListView) view).getChildCount() <= 0) {
            if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                if (recyclerView.getChildCount() > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    {
                        if (recyclerView.getAdapter() == null) {
                            return 0;
                        }
                        if (fromTop) {
                            // Position 3, height 100, top -40 gives 3*100+40 = 340.
                            return (recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0)) * layoutManager.getDecoratedMeasuredHeight(recyclerView.getChildAt(0))) - layoutManager.getDecoratedTop(recyclerView.getChildAt(0));
                        }
                        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        // Items after the last child times its height, plus its overhang past the
                        // bottom: 10 items, last at 7, height 100, bottom 950, view bottom 900
                        // gives 250.
                        return ((recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(lastChild) - 1) * layoutManager.getDecoratedMeasuredHeight(lastChild)) + layoutManager.getDecoratedBottom(lastChild) - recyclerView.getBottom();
                    }
                }
                return 0;
            }
            return 0;
        } else {
            ListView listView = (ListView) view;
            if (listView.getAdapter() == null) {
                return 0;
            }
            if (fromTop) {
                View firstChild = listView.getChildAt(0);
                // Same estimate as the RecyclerView case, using the first visible position.
                return (listView.getFirstVisiblePosition() * firstChild.getHeight()) - firstChild.getTop();
            }
            View lastChild = listView.getChildAt(listView.getChildCount() - 1);
            return ((listView.getAdapter().getCount() - listView.getLastVisiblePosition()) - 1) * lastChild.getHeight() + lastChild.getBottom() - listView.getBottom();
        }
    }
}

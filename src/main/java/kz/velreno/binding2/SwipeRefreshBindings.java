/*
 * Connects a refresh callback and the spinner state to a swipe-to-refresh layout; a null callback
 * clears the listener rather than wrapping null.
 */
package kz.velreno.binding2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshBindings {
    public static void setOnRefresh(SwipeRefreshLayout view, Runnable listener) {
        view.setOnRefreshListener(listener == null ? null : listener::run);
    }

    public static void setRefreshing(SwipeRefreshLayout view, boolean refreshing) {
        view.setRefreshing(refreshing);
    }
}

package kz.velreno.binding2;

import e.t.a.c_2;

public class SwipeRefreshBindings {
    public static void setOnRefresh(c_2 view, Runnable listener) {
        // The bound Runnable is adapted to the view's refresh listener by method reference.
        view.setOnRefreshListener(listener::run);
    }

    public static void setRefreshing(c_2 view, boolean refreshing) {
        view.setRefreshing(refreshing);
    }
}

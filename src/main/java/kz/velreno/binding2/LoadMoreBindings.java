/*
 * Binds a load-more callback and a refresh trigger to the list; refresh ignores its int argument.
 */
package kz.velreno.binding2;

import kz.velreno.ui.widget.BaseRecyclerView;

public class LoadMoreBindings {
    public static void setOnLoadMore(BaseRecyclerView view, Runnable listener) {
        view.setOnLoadMore(listener);
    }

    public static void refresh(BaseRecyclerView view, int dummy) {
        view.refresh();
    }
}

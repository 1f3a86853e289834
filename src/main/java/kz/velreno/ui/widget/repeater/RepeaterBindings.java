package kz.velreno.ui.widget.repeater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Static entry points that pass bound values to Repeater.
 */
public class RepeaterBindings {

    public static void bindLoadMoreCallback(Repeater repeater, Runnable loadMoreCallback) {
        repeater.setLoadMoreCallback(loadMoreCallback);
    }

    public static void bindItemDecoration(Repeater repeater, RecyclerView.ItemDecoration decoration) {
        // Adds on every call, so binding again adds the decoration again.
        repeater.addItemDecoration(decoration);
    }

    /**
     * The value is ignored; every call resets the endless scroll state.
     */
    public static void bindReset(Repeater repeater, boolean reset) {
        repeater.resetScrollState();
    }

    public static void bindLoading(Repeater repeater, boolean loading) {
        repeater.setLoading(loading);
    }

    public static void bindItems(Repeater repeater, List items) {
        repeater.setItems(items);
    }

    public static void bindViewModel(Repeater repeater, Object viewModel) {
        repeater.setViewModel(viewModel);
    }
}

/*
 * Static entry points that forward bound values to a Repeater. Most are one-line forwards;
 * bindItemDecoration also remembers each repeater's last bound decoration so that a new binding
 * replaces it.
 */
package kz.velreno.ui.widget.repeater;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RepeaterBindings {

    /**
     * Weak keys drop an entry once its repeater is collected, and weak values keep the decorations
     * from being held here.
     */
    private static final Map<Repeater, WeakReference<RecyclerView.ItemDecoration>> boundDecorations =
            new WeakHashMap<>();

    public static void bindLoadMoreCallback(Repeater repeater, Runnable loadMoreCallback) {
        repeater.setLoadMoreCallback(loadMoreCallback);
    }

    public static void bindItemDecoration(Repeater repeater, RecyclerView.ItemDecoration decoration) {
        // Replaces the decoration bound by an earlier call, so binding again does not add it twice.
        WeakReference<RecyclerView.ItemDecoration> previous = boundDecorations.get(repeater);
        // If the earlier decoration has already been collected, there is nothing to remove.
        if (previous != null && previous.get() != null) {
            repeater.removeItemDecoration(previous.get());
        }
        repeater.addItemDecoration(decoration);
        boundDecorations.put(repeater, new WeakReference<>(decoration));
    }

    /**
     * The boolean is ignored, so every call resets the endless-scroll state.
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

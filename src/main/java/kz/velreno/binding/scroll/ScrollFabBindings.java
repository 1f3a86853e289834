/*
 * Binding helpers that wire scrolling by view ids: one ties a floating action button's visibility
 * to a view's scrolling, the other moves a view as its container scrolls.
 */
package kz.velreno.binding.scroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Привязки, связанные со скроллингом и FAB.
 */
public class ScrollFabBindings {
    public static void attachFabToScroll(ViewGroup container, int recyclerViewId, int fabId) {
        View targetContainer = container.findViewById(recyclerViewId);
        FloatingActionButton fab = container.findViewById(fabId);

        // A RecyclerView reports per-event deltas through its own listener; any other view is
        // watched through the tree observer, which compares offsets between calls.
        if (targetContainer instanceof RecyclerView) {
            ((RecyclerView) targetContainer).addOnScrollListener(new FabScrollListener(fab));
        } else {
            targetContainer.getViewTreeObserver().addOnScrollChangedListener(
                    new FabScrollChangedListener(targetContainer, fab));
        }
    }

    public static void attachSyncScroll(View mainView, Integer mainId, Integer anchorId) {
        View main = mainView.findViewById(mainId);
        // With no anchor id there is no anchor, so the followed view stays at or below its first
        // seen position instead of tracking an anchor.
        View anchor = anchorId != null ? mainView.findViewById(anchorId) : null;

        mainView.getViewTreeObserver().addOnScrollChangedListener(
                new ScrollSyncListener(mainView, main, anchor));
    }
}

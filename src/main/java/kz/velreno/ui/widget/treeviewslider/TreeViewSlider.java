/*
 * Shows one slider item at a time inside a FrameLayout and moves between items when setCurrentItem
 * is given a key from the config. The first item is added directly, and a repeated key restarts
 * the current page. Moving to a deeper key slides forward, moving to a shallower one slides
 * backward, and anything else swaps views without a slide. Switching between different items stops
 * the old page, starts the new one and calls onBind, then waits for the slide animation to end, or
 * for a short delay on the other path, before calling onReady. pause and resume pass the host
 * lifecycle on to the current item.
 */
package kz.velreno.ui.widget.treeviewslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Unit;

import kz.velreno.cookie.HandlerUtils;
import kz.velreno.router.util.Direction;
import kz.velreno.router.transition.SlideTransition;

import logging.core.Logger;

public class TreeViewSlider extends FrameLayout {

    private SliderConfig config;
    private SliderItem current;

    private SlideTransition router = new SlideTransition(this);

    public TreeViewSlider(Context context) {
        super(context);
    }

    public TreeViewSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TreeViewSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void showInitial(SliderItem item) {
        item.inflate(getContext());
        this.addView(item.getView());
        item.start();
        item.page.onBind();
        item.page.onReady();
    }

    /**
     * No slide here: the new view is removed from any earlier parent, because a view may have only
     * one, and is then added on top while the old view is hidden.
     */
    private void crossFade(SliderItem activeItem, SliderItem prevView) {
        if (!activeItem.isInflated()) {
            activeItem.inflate(getContext());
        }

        activeItem.getView().setAlpha(1.0F);
        activeItem.getView().setTranslationX(0f);

        if (activeItem.getView().getParent() != null) {
            ((ViewGroup) activeItem.getView().getParent()).removeView(activeItem.getView());
        }
        this.addView(activeItem.getView());

        prevView.getView().setVisibility(GONE);

        prevView.stop();

        activeItem.start();
        activeItem.page.onBind();

        // After 10 ms the old view is detached and made visible again, so it shows correctly if it
        // is added back later.
        HandlerUtils.postDelayed(() -> {
            removeView(prevView.getView());
            prevView.getView().setVisibility(VISIBLE);
            activeItem.page.onReady();
        }, 10);
    }

    private void reselect(SliderItem item) {
        item.stop();
        item.start();
        item.page.onBind();
        item.page.onReady();
    }

    private void slideForward(SliderItem newItem, SliderItem oldItem) {
        if (!newItem.isInflated()) {
            newItem.inflate(getContext());
        }
        if (newItem.getView().getParent() == null) {
            addView(newItem.getView());
        }
        oldItem.stop();
        newItem.start();
        newItem.page.onBind();
        router.animate(oldItem.getView(), newItem.getView(), Direction.FORWARD, () -> {
            newItem.page.onReady();
            return Unit.INSTANCE;
        });
    }

    private void slideBackward(SliderItem newItem, SliderItem oldItem) {
        if (!newItem.isInflated()) {
            newItem.inflate(getContext());
        }
        if (newItem.getView().getParent() == null) {
            // Index 0 puts the returning view below the old one, so the old view slides off over
            // it.
            addView(newItem.getView(), 0);
        }
        oldItem.stop();
        newItem.start();
        newItem.page.onBind();
        router.animate(oldItem.getView(), newItem.getView(), Direction.BACKWARD, () -> {
            newItem.page.onReady();
            return Unit.INSTANCE;
        });
    }

    public void resume() {
        if (current != null) {
            current.start();
            current.page.onBind();
            current.page.onReady();
        }
    }

    public void pause() {
        if (current != null) {
            current.stop();
        }
    }

    public void setConfig(SliderConfig config) {
        this.config = config;
    }

    public void setCurrentItem(String key) {
        // A null key is ignored; a missing config or an unknown key throws.
        if (key == null) {
            return;
        }

        if (config == null) {
            throw new RuntimeException("TreeViewSlider config not set");
        }

        Logger.debug("KEY = %s", key);
        SliderItem newItem = config.findItem(key);
        if (newItem == null) {
            throw new RuntimeException("View key not found: " + key);
        }

        SliderItem oldItem = this.current;
        // current moves to the new item before any transition runs.
        this.current = newItem;

        if (!newItem.isReady()) {
            config.release();
        }

        if (oldItem != null) {

            if (oldItem.key.equals(newItem.key)) {
                reselect(oldItem);
                return;
            }

            boolean bothActive = newItem.isActive() && oldItem.isActive();

            // Example: going from "a" to "a.b" slides forward, from "a.b" to "a" slides backward
            // when both items are active, and from "a.b" to "c" takes the crossFade path.
            if (oldItem.isAncestorOf(newItem) && newItem.isActive()) {
                slideForward(newItem, oldItem);
            } else if (oldItem.isDescendantOf(newItem) && bothActive) {
                slideBackward(newItem, oldItem);
            } else {
                crossFade(newItem, oldItem);
            }

        } else {
            showInitial(newItem);
        }
    }
}

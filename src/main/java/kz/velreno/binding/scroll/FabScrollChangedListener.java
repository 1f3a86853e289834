/*
 * Hides a floating action button while a view scrolls down and shows it on scroll up, checking the
 * view's offset on each scroll notification of its tree.
 */
package kz.velreno.binding.scroll;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Слушатель скролла для FAB при изменении положения скролла
 */
 class FabScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    private FloatingActionButton fab;
    private View target;
    private int lastScrollY = 0;

    FabScrollChangedListener(View target, FloatingActionButton fab) {
        this.target = target;
        this.fab = fab;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = target.getScrollY();
        // The delta is taken against the previous call: 120 after 80 gives +40 and hides; zero, as
        // when another view scrolled, changes nothing.
        int deltaY = scrollY - lastScrollY;
        if (deltaY > 0) { // Скролл вниз
            if (fab.isShown()) fab.hide();
        } else if (deltaY < 0) { // Скролл вверх
            if (!fab.isShown()) fab.show();
        }
        lastScrollY = scrollY;
    }
}

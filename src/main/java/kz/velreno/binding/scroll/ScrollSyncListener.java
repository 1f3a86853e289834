package kz.velreno.binding.scroll;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Слушатель скролла для синхронизации положения двух view.
 */
public class ScrollSyncListener implements ViewTreeObserver.OnScrollChangedListener{
    /**
     * Moves followView as scrollView scrolls; it is never placed above 0, or above its starting Y
     * when there is no anchor.
     */
    private View scrollView;
    private View followView;
    private View anchorView;
    private Float initialY;

    /**
     * Синхронизирует положение результирующего вью с основным относительно другого или скролл контейнера.
     *
     * @param scrollView Основной вью
     * @param followView Результирующий вью
     * @param anchorView Вью относительно которого будет идти синхронизация.
     */
    public ScrollSyncListener(View scrollView, View followView, View anchorView) {
        this.scrollView = scrollView;
        this.followView = followView;
        this.anchorView = anchorView;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = scrollView.getScrollY();

        if(anchorView != null) {
            float anchorY = anchorView.getY();
            // Follows the scroll minus the anchor's top, never negative: scrollY 500 with the
            // anchor at 200 gives 300, scrollY 100 gives 0.
            followView.setY(Math.max(0, scrollY - anchorY));
        } else {
            // Captured on the first event, after layout, rather than in the constructor, when Y
            // may still be 0.
            if (initialY == null) initialY = followView.getY();
            // Stays at its start until the scroll passes it: with initialY 120, scrollY 50 gives
            // 120 and scrollY 400 gives 400.
            followView.setY(Math.max(initialY, scrollY));
        }
    }
}

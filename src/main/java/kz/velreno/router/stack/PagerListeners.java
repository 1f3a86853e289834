package kz.velreno.router.stack;

import androidx.viewpager.widget.ViewPager;

/**
 * Adds and removes a ViewPager page listener for {@link TabsScreen}. Build glue: Kotlin 1.9 here
 * resolves ViewPager's listener methods to a class name that does not exist, so the calls are made
 * from Java.
 */
final class PagerListeners {
    private PagerListeners() {}

    static void add(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    static void remove(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        pager.removeOnPageChangeListener(listener);
    }
}

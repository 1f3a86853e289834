package kz.velreno.ui.widget.viewpager.bound;

import kz.velreno.AppTestRunner;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import kz.velreno.R;

/**
 * The bound pager's rule: its pages are rebuilt (the adapter reset) only when a page object differs from the one in
 * its place, and a null list clears them.
 */
@RunWith(AppTestRunner.class)
public class BoundViewPagerTest {

    @Test
    public void pagesAreRebuiltOnlyWhenAPageObjectChanges() {
        BoundViewPager pager = new BoundViewPager(RuntimeEnvironment.getApplication());
        int[] resets = {0};
        pager.addOnAdapterChangeListener((viewPager, oldAdapter, newAdapter) -> {
            if (newAdapter != null) resets[0]++;
        });
        BoundViewPagerPage first = new BoundViewPagerPage(R.layout.item_onboarding, "first");
        BoundViewPagerPage second = new BoundViewPagerPage(R.layout.item_onboarding, "second");

        pager.setPages(Arrays.asList(first, second));
        assertEquals(1, resets[0]);
        assertEquals(2, pager.getAdapter().getCount());

        pager.setPages(Arrays.asList(first, second));
        assertEquals(1, resets[0]);

        pager.setPages(Arrays.asList(first, new BoundViewPagerPage(R.layout.item_onboarding, "second")));
        assertEquals(2, resets[0]);

        pager.setPages(null);
        assertEquals(3, resets[0]);
        assertEquals(0, pager.getAdapter().getCount());
    }
}

package kz.velreno.ui.widget.viewpager;

import androidx.databinding.InverseBindingListener;
import androidx.viewpager.widget.ViewPager;

/**
 * Two-way binding of a pager's current page: the bindings read and set it and hear when the user
 * swipes to another page.
 */
public class ViewPagerBindingAdapters {

    public static int getCurrentItem(ViewPager pager) {
        return pager.getCurrentItem();
    }

    /**
     * Setting the page the pager already shows does nothing, so writing a swiped-to page back
     * does not move the pager again.
     */
    public static void setCurrentItem(ViewPager pager, int item) {
        if (pager.getCurrentItem() != item) {
            pager.setCurrentItem(item);
        }
    }

    public static void setCurrentItemListener(ViewPager pager, final InverseBindingListener listener) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onChange();
            }
        });
    }
}

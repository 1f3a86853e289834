/*
 * Feeds TabsScreen's tab controllers to a ViewPager. Each TabEntry serves as its own page key, and
 * the controller's view serves as the page view. A page whose controller is not yet visible is
 * fully brought up when instantiated; an already visible one only has its view re-added.
 * Destroying a page detaches the view and leaves the controller's lifecycle alone.
 */
package kz.velreno.router.stack

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import kz.velreno.router.util.safeRemoveFromParent

internal class TabPagerAdapter(
    private val tabs: List<TabEntry>,
    viewPager: ViewPager
) : PagerAdapter() {
    private val context: Context
    private val viewPager: ViewPager
    private var savedState: Bundle? = null

    override fun getCount(): Int {
        return tabs.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tab = tabs.get(position)
        // For example, with the pager on page 1, instantiating page 0 prepares, creates and starts
        // it, but only page 1 is resumed.
        if (!tab.controller.isVisible) {
            tab.controller.prepareView(container)
            tab.controller.addViewToContainer(container)
            // Uses whatever state setSavedState last gave, or null if it was never called.
            tab.controller.onViewCreated(tab.controller.view!!, savedState)
            tab.controller.start()
            if (viewPager.getCurrentItem() == position) {
                tab.controller.resume()
            }
        } else {
            tab.controller.addViewToContainer(container)
        }

        return tab
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === (`object` as TabEntry).controller.view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = (`object` as TabEntry).controller.view
        if (view != null) {
            view.safeRemoveFromParent()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(tabs.get(position).titleRes)
    }

    fun setSavedState(savedState: Bundle?) {
        this.savedState = savedState
    }

    init {
        this.context = viewPager.getContext()
        this.viewPager = viewPager
    }
}

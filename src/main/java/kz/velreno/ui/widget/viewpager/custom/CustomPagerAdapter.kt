package kz.velreno.ui.widget.viewpager.custom

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * An adapter of [CustomViewPager] class
 *
 * @property pages View pages to be displayed in the view pager
 * @property pageWidth A relative width of the scrolling view. It should be a float in the range (0, 1]
 * @property circular Should the paging be infinitely circular?
 * @property behavior The circular pager behavior instance
 */
class CustomPagerAdapter(
    private val pages: List<CustomViewPagerPage>,
    private val pageWidth: Float,
    private val circular: Boolean,
    private val behavior: CircularViewPagerBehavior
) : PagerAdapter() {

    /**
     * Circular positions are virtual and are mapped to a real index; otherwise they index pages
     * directly.
     */
    private fun getPageItem(position: Int): CustomViewPagerPage {
        return if (circular) {
            val realPosition = behavior.toRealPosition(position)
            pages[realPosition]

        } else {
            pages[position]
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the view returned by instantiateItem.
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return if (circular) {
            behavior.virtualCount
        } else {
            realCount
        }
    }

    override fun getPageWidth(position: Int): Float {
        return pageWidth
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The container must be a CustomViewPager, or the cast throws.
        val pageView = getPageItem(position).createView(container as CustomViewPager)
        container.addView(pageView)
        // findPageView looks pages up by this tag.
        pageView.tag = position
        return pageView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page object is its own view.
        return obj === view
    }

    /**
     * How many real pages are currently in the adapter.
     */
    val realCount: Int get() = pages.size
}

package kz.velreno.ui.widget.viewpager.bound

import android.content.Context
import android.util.AttributeSet
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager

/**
 * [CustomViewPager] which shows the pages given by [setPages] through its own adapter.
 */
class BoundViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomViewPager(context, attrs) {

    /**
     * The adapter receives this list, so it is changed in place and never reassigned.
     */
    private val pages = mutableListOf<BoundViewPagerPage>()
    private val circularBehavior = BoundPagerAdapter(pages)

    init {
        setAdapter(circularBehavior)
    }

    fun setPages(newPages: List<BoundViewPagerPage>?) {
        // A null list differs in size from an empty one, so null always triggers a reset that
        // clears the pages.
        var needsUpdate = newPages?.size != pages.size
        if (needsUpdate.not() && newPages != null) {
            // Verify current items with new ones
            for (i in newPages.indices) {
                // Identity, not equality: equal but new page objects still cause a rebuild.
                if (newPages[i] !== pages[i]) {
                    needsUpdate = true
                    break
                }
            }
        }

        if (needsUpdate) {
            pages.clear()
            if (newPages != null) {
                pages.addAll(newPages)
            }

            // A complete reset of the adapter
            circularBehavior.notifyDataSetChanged()
            // Detaching and reattaching the adapter makes the pager drop all page views and create
            // them again.
            setAdapter(null)
            setAdapter(circularBehavior)
        }
    }
}

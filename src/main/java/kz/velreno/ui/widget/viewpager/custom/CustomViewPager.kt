package kz.velreno.ui.widget.viewpager.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.yandex.mapkit.mapview.MapView
import kz.velreno.Styleables
import kz.velreno.util.RepeatingTimer

/**
 * ViewPager with its own page adapter, optional circular paging and auto-scroll.
 * Each page creates its own view.
 */
open class CustomViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Read only once in init; the wrap listener is attached only then.
     */
    private var circular = false
    private var adapter: CustomPagerAdapter? = null
    /**
     * The same list is read by behavior and the adapter, so it is only changed in place.
     */
    private val items: MutableList<CustomViewPagerPage> = mutableListOf()

    private var pageWidth = 1f

    private var autoScrollEnabled = false
    private var autoScrollTimer: RepeatingTimer? = null
    private var autoScrollDelay: Long = 0

    /**
     * Is this view currently in attached state?
     */
    private var attached = false

    private val pageChangeListener = object : OnPageChangeListener {

        override fun onPageSelected(position: Int) { /*nop*/
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) { /* nop */
        }

        // Example with 3 pages: virtualCount is 7 and lastIndex is 4. Item 5 jumps to 2, item 6 to
        // 3, item 1 to 4 and item 0 to 3, each the real twin of that buffer page.
        override fun onPageScrollStateChanged(state: Int) {
            // Pages in a virtual list may be invalid after scrolling ends,
            // so the pager's current item needs to be reset to the actual position
            if (state == ViewPager.SCROLL_STATE_IDLE && childCount > 0) {
                // childCount > 0 skips the wrap for an empty pager.
                if (currentItem > behavior.lastIndex) {
                    // If page is after the last page in the list
                    // then return it to the beginning of the list
                    val pageOverload = currentItem - behavior.lastIndex - 1
                    setCurrentItem(behavior.bufferSize + pageOverload, false)

                } else if (currentItem < behavior.bufferSize) {
                    // If page is before the first page in the list
                    // then return it to the end of the list
                    val pageOverload = behavior.bufferSize - currentItem - 1
                    setCurrentItem(behavior.lastIndex - pageOverload, false)
                }
            }
        }
    }

    private val behavior: CircularViewPagerBehavior = CircularViewPagerBehavior(items)

    init {
        // In circular mode setItems later raises this.
        this.offscreenPageLimit = 2

        // Read styleables
        attrs?.also {
            // The indices are positions in Styleables.CustomViewPager and must follow its order.
            val a = context.theme.obtainStyledAttributes(it, Styleables.CustomViewPager, 0, 0)

            try {
                pageWidth = a.getFloat(1, pageWidth)
                circular = a.getBoolean(0, circular)
            } finally {
                a.recycle()
            }
        }

        // Add listener
        if (circular) attachPageListener()
    }

    private fun attachPageListener() {
        addOnPageChangeListener(pageChangeListener)
    }

    override fun setPageTransformer(reverseDrawingOrder: Boolean, transformer: PageTransformer?) {
        super.setPageTransformer(reverseDrawingOrder, transformer)
    }

    /**
     * Stop the auto-scroll timer if it is running
     */
    fun stopAutoScroll() {
        autoScrollTimer?.stop()
        autoScrollTimer = null
    }

    /**
     * Start the auto-scroll timer if delay has been set
     */
    fun startAutoScroll() {
        if (autoScrollDelay > 0) {
            // Stopped first, so at most one timer drives the pager.
            stopAutoScroll()

            // Each tick moves one page and restarts the timer. In circular mode the page listener
            // wraps past the end.
            autoScrollTimer = RepeatingTimer(autoScrollDelay) {
                setCurrentItem(currentItem + 1)
                autoScrollTimer?.start()
            }

            autoScrollTimer?.start()
        }
    }

    /**
     * The tag is the adapter position, which is the virtual one in circular mode.
     */
    fun findPageView(position: Int): View? {
        return findViewWithTag(position)
    }

    /**
     * Is the behavior infinitely looping?
     */
    fun isCircular(): Boolean {
        return circular
    }

    /**
     * Keeps the timer, so resumeAutoScroll can restart it.
     */
    fun pauseAutoScroll() {
        if (autoScrollEnabled) {
            autoScrollTimer?.stop()
        }
    }

    fun resumeAutoScroll() {
        if (autoScrollEnabled) {
            autoScrollTimer?.start()
        }
    }

    /**
     * Reporting a MapView as scrollable makes the pager leave horizontal drags on it to the map.
     */
    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // A map view handles its own scrolling
        return if (v is MapView) true else super.canScroll(v, checkV, dx, x, y)
    }

    /**
     * [ViewPager#getCurrentItem] may include dummy items.
     * This method returns the real index from the actual list.
     */
    fun getActiveItemIndex(): Int = if (circular) behavior.toRealPosition(currentItem) else currentItem

    /**
     * Get the delay between the current slide and the next, in milliseconds
     */
    fun getAutoScrollDelay(): Long = autoScrollDelay

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Request layout after attaching to window
        this.requestLayout()

        attached = true
        if (autoScrollTimer == null) startAutoScroll() else resumeAutoScroll()

        if (circular) {
            // Re-runs the wrap in case the pager was attached while showing a buffer page.
            this.pageChangeListener.onPageScrollStateChanged(SCROLL_STATE_IDLE)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        attached = false
        pauseAutoScroll()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Stop auto scroll when a user touches the screen
            autoScrollTimer?.stop()

        } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            // Start auto scroll when a user removes finger from the screen
            autoScrollTimer?.start()
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val consume = super.onTouchEvent(event)

        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Start auto scroll when a user removes finger from the screen
            autoScrollTimer?.start()
            // Always reports not consumed on up or cancel, whatever super returned.
            return false
        }

        return consume
    }

    /**
     * Set the delay between the current slide and the next, in milliseconds
     */
    fun setAutoScrollDelay(milliseconds: Long) {
        autoScrollDelay = milliseconds
        autoScrollEnabled = autoScrollDelay > 0

        // A delay of zero or less turns auto-scroll off and drops the timer.
        if (autoScrollEnabled && attached) startAutoScroll() else stopAutoScroll()
    }

    /**
     * Set the items of the adapter
     */
    fun setItems(newItems: List<*>?) {
        // No adapter and no data means there is nothing to reset.
        if (adapter == null && newItems == null) return

        // Verify that the items are valid
        if (newItems != null && (newItems.isNotEmpty() && newItems[0] !is CustomViewPagerPage)) {
            // Only the first element is checked.
            throw IllegalArgumentException("Invalid CustomViewPager item type: must be an instance of CustomViewPagerPage")
        }

        if (adapter == null) {
            // Created once, so pageWidth and circular are fixed from the first call.
            adapter = CustomPagerAdapter(pages = items, pageWidth = pageWidth, circular = circular, behavior = behavior)
        }

        // Same identity check as BoundViewPager: a rebuild happens on a size change or any page
        // object that is not the same instance.
        var needsUpdate = newItems?.size != items.size
        if (needsUpdate.not() && newItems != null) {
            // Verify current items with new ones
            for (i in newItems.indices) {
                if (newItems[i] !== items[i]) {
                    needsUpdate = true
                    break
                }
            }
        }

        if (needsUpdate) {
            items.clear()
            if (newItems != null) {
                items.addAll(newItems as List<CustomViewPagerPage>)
            }

            // A complete reset of the adapter
            adapter?.notifyDataSetChanged()
            setAdapter(null)
            setAdapter(adapter)

            // Reinitialise variables and reset selected page
            // to the beginning of the real items list
            if (circular) {
                // Keeps every virtual page alive, so a jump between a buffer page and its twin
                // needs no new view. Example: 3 pages give 7 virtual, so the limit is 6.
                this.offscreenPageLimit = behavior.virtualCount - 1
                // Index bufferSize is the first real page.
                setCurrentItem(behavior.bufferSize, false)
            }
        }
    }
}

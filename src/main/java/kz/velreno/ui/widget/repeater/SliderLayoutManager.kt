/*
 * Lays items out in a line as a slider centred on one item. After the first layout that has
 * children, it pads the RecyclerView so the end items can scroll to the middle. On every layout
 * and scroll step it scales and fades each child by its distance from the centre. When scrolling
 * settles it reports the child nearest the centre through onPositionChanged. The RecyclerView is
 * captured in onAttachedToWindow, so padding, snapping and scrollToPosition all need the manager
 * to be attached first.
 */
package kz.velreno.ui.widget.repeater

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sqrt
import kz.velreno.util.postDelayed2

class SliderLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Stays false until a layout finds children, so padding is retried on later layouts.
     */
    private var paddingApplied = false
    /**
     * Last reported position, or -1 when no child was found; the callback fires only when this
     * value changes.
     */
    private var snappedPosition = -1
    private lateinit var recyclerView: RecyclerView

    var onPositionChanged: ((Int) -> Unit)? = null
    var onScrollComplete: (() -> Unit)? = null

    val isPaddingApplied get() = paddingApplied

    /**
     * The position shown first: it is scrolled to before the first layout.
     */
    fun setInitialPosition(position: Int) {
        // Calls the base jump directly, bypassing this class's animated scrollToPosition, which
        // also needs the RecyclerView.
        super.scrollToPosition(position)
    }

    class CenteringScroller(
        recyclerView: RecyclerView,
        context: Context
    ) : LinearSmoothScroller(context) {

        /**
         * Returns milliseconds per pixel, about 0.23 at 440 dpi.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            100f / displayMetrics.densityDpi
    }

    private fun applyEdgePadding() {
        if (childCount <= 0) return

        val first = getChildAt(0)
        val last = getChildAt(childCount - 1)

        if (first != null && last != null) {
            if (orientation == HORIZONTAL) {
                // Padding is half the extent minus a quarter of the end child: a width of 1080 and
                // a 400 px first child give 540 - 100 = 440.
                val hPadding = width / 2
                val firstPadding = hPadding - (first.width / 4)
                val lastPadding = hPadding - (last.width / 4)
                recyclerView.setPadding(firstPadding, 0, lastPadding, 0)

            } else {
                val vPadding = height / 2
                val firstPadding = vPadding - (first.height / 4)
                val lastPadding = vPadding - (last.height / 4)
                recyclerView.setPadding(0, firstPadding, 0, lastPadding)
            }
            // onScrollComplete is invoked 100 ms after the padding is set.
            postDelayed2({ onScrollComplete?.invoke() }, 100L)
            paddingApplied = true
        }
    }

    private fun updateSnapPosition() {
        val recyclerCenterValue = getRecyclerCenter()
        // Starting at the full size means only a child whose centre lies within that distance can
        // be chosen; on a tie the earlier child wins because the comparison is strict.
        var minDistance = getRecyclerSize()
        var positionFound = -1

        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childCenterValue = centerOfChild(child)
            val distance = abs(childCenterValue - recyclerCenterValue)
            if (distance < minDistance) {
                minDistance = distance
                positionFound = recyclerView.getChildLayoutPosition(child)
            }
        }

        if (positionFound > -1 && positionFound != snappedPosition) {
            onPositionChanged?.invoke(positionFound)
        }
        // Stored even when it is -1, so the next position found fires the callback again.
        snappedPosition = positionFound
    }

    private fun centerOfChild(v: View) = if (orientation == HORIZONTAL) {
        getDecoratedLeft(v) + ((getDecoratedRight(v) - getDecoratedLeft(v)) / 2)
    } else {
        getDecoratedTop(v) + ((getDecoratedBottom(v) - getDecoratedTop(v)) / 2)
    }

    private fun getViewCenter(view: View) = if (orientation == HORIZONTAL) {
        (getDecoratedLeft(view) + getDecoratedRight(view)).toFloat() / 2
    } else {
        (getDecoratedBottom(view) + getDecoratedTop(view)).toFloat() / 2
    }

    private fun getRecyclerSize() = if (orientation == HORIZONTAL) {
        recyclerView.width
    } else {
        recyclerView.height
    }

    /**
     * Half the RecyclerView's width or height, in the same coordinates as the child edges used by
     * centerOfChild.
     */
    private fun getRecyclerCenter() = if (orientation == HORIZONTAL) {
        (recyclerView.right - recyclerView.left) / 2
    } else {
        (recyclerView.bottom - recyclerView.top) / 2
    }

    private fun scaleFor(distanceFromCenter: Float): Float {
        val size = if (orientation == HORIZONTAL) {
            width
        } else {
            height
        }
        // Falls off with the square root of the fraction of the extent: distance 0 gives 1, a
        // quarter of the extent gives 0.67 and half gives about 0.53.
        return 1f - 0.66f * sqrt((distanceFromCenter / size).toDouble()).toFloat()
    }

    private fun scaleChildren() {
        val recyclerCenter = (if (orientation == HORIZONTAL) {
            width
        } else {
            height
        }).toFloat() / 2

        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val childCenter = getViewCenter(child)
            val distanceFromCenter = abs(recyclerCenter - childCenter)
            val scale = scaleFor(distanceFromCenter)
            child.scaleX = scale
            child.scaleY = scale
            // Alpha uses the same factor, so items fade as they shrink.
            child.alpha = scale
        }
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view!!
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val scroller = CenteringScroller(recyclerView, recyclerView.context).apply {
            setTargetPosition(position)
        }
        startSmoothScroll(scroller)
    }

    override fun onLayoutChildren(
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State
    ) {
        super.onLayoutChildren(recycler, state)
        scaleChildren()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        if (!paddingApplied) {
            applyEdgePadding()
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updateSnapPosition()
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // On the other axis it returns 0 and consumes no scroll.
        return if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            // Rescaling after each scroll step keeps sizes in step with position during drags and
            // animations.
            scaleChildren()
            scrolled
        } else 0
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        return if (orientation == VERTICAL) {
            val scrolled = super.scrollVerticallyBy(dy, recycler, state)
            scaleChildren()
            scrolled
        } else 0
    }

    override fun scrollToPosition(position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // About 0.0023 ms per pixel at 440 dpi, far faster than CenteringScroller.
                return 1f / displayMetrics.densityDpi
            }
        }.apply {
            setTargetPosition(position)
        }
        startSmoothScroll(scroller)
    }
}

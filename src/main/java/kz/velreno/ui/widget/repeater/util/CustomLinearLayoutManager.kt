/*
 * A linear layout manager whose smooth scrolls move at a configurable speed, and which remembers
 * child heights so a scroll offset can be estimated. Every smooth scroller it starts returns the
 * current speedFactor, which the constructor or setSpeedFactor derives from a speed.
 * onLayoutCompleted records heights, and getTotalScrollOffset later sums them.
 */
package kz.velreno.ui.widget.repeater.util

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.common.extensions.dpToPxF

class CustomLinearLayoutManager(
    private val context: Context,
    speed: Int,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * With speed 1000 and one dp equal to 2 px, the factor is 1 / 1 / 2 = 0.5 ms per pixel, so the
     * speed reads as dp per second.
     */
    private var speedFactor: Float = calculateSpeedFactor(speed)

    // Last known height of each laid-out child, keyed by adapter position
    private val childHeights = mutableMapOf<Int, Int>()

    // Time per pixel used by the smooth scroller for the given speed
    private fun calculateSpeedFactor(speed: Int): Float = 1f / (speed / 1000f) / context.dpToPxF(1)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return speedFactor
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    // Sums the stored heights of all items above the first visible child
    fun getTotalScrollOffset(): Int {
        if (childCount == 0) return 0
        val firstVisibleChild = getChildAt(0) ?: return 0
        val firstVisiblePosition = getPosition(firstVisibleChild)
        // Starts from how far the first visible child sits above the top edge. Positions that were
        // never laid out add 0, so the sum can fall short.
        var scrolledY = -firstVisibleChild.y.toInt()
        for (i in 0..<firstVisiblePosition) {
            scrolledY += childHeights[i] ?: 0
        }
        return scrolledY
    }

    fun setSpeedFactor(speed: Int) {
        speedFactor = calculateSpeedFactor(speed)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (i in 0..<childCount) {
            val child = getChildAt(i) ?: continue
            childHeights[getPosition(child)] = child.height
        }
    }

}

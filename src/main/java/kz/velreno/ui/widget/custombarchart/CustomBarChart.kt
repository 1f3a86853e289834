/*
 * Extends a bar chart so that while a finger is down on it, a scrolling ancestor named by a view
 * id stops intercepting touches. This lets chart gestures work inside a scrolling screen. The id
 * comes from setScrollViewId; when none is set, only the chart's own handling runs.
 */
package kz.velreno.ui.widget.custombarchart

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.github.mikephil.charting.charts.BarChart

class CustomBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BarChart(context, attrs, defStyleAttr) {
    private var scrollViewId: Int? = null

    fun setScrollViewId(scrollViewId: Int?) {
        this.scrollViewId = scrollViewId
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollViewId?.let {
                    // The lookup runs on each DOWN and UP and searches from the root view, so the
                    // id may name any view in the window, not only a direct parent. An id that is
                    // not found makes the step a no-op.
                    val scrollView =
                        rootView?.findViewById<ViewGroup>(it)
                    scrollView?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                scrollViewId?.let {
                    val scrollView =
                        rootView?.findViewById<ViewGroup>(it)
                    scrollView?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // The DOWN is always consumed, so MOVE and UP keep arriving here and the UP branch gets to
        // release the ancestor.
        return true
    }

}

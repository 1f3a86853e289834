/*
 * Makes the pager as tall as its tallest child view, so a WRAP_CONTENT height fits the pages.
 */
package kz.velreno.ui.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager

/**
 * Class to solve problem of WRAP_CONTENT layout_height for [ViewPager].
 */
class WrappingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalHeightMeasureSpec = heightMeasureSpec
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An UNSPECIFIED height lets each child report its natural height, unclipped by the
            // parent's limit.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }

        // If there are no children or all measure 0, the incoming spec is kept; children of 120
        // and 300 px give EXACTLY 300.
        if (height != 0) {
            finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
    }
}

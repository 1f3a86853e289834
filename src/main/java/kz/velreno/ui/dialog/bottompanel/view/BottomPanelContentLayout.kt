/*
 * Lays out at most two children: the first at the top-left at its measured size, and the second
 * pinned across the full bottom. The measured height is the children's stacked natural heights
 * plus vertical margins, raised to at least 70% of the screen height, then resolved against the
 * parent's spec.
 */
package kz.velreno.ui.dialog.bottompanel.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import kotlin.math.max
import kz.velreno.common.extensions.getScreenHeight
import kz.velreno.ui.base.util.unspecifiedMeasureSpec
import kz.velreno.ui.base.util.verticalMargins

internal class BottomPanelContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 0) {
            getChildAt(0).apply {
                // The first child sits at the origin, and its margins are ignored here.
                layout(0, 0, measuredWidth, measuredHeight)
            }
        }
        if (childCount > 1) {
            getChildAt(1).apply {
                // The slot includes the vertical margins and ends at the layout's bottom. For
                // example, a layout of 1200, a child of 100 and margins of 20 give top 1080 and
                // bottom 1200.
                val margins = (layoutParams as MarginLayoutParams).verticalMargins
                val height = measuredHeight + margins
                layout(
                    0,
                    this@BottomPanelContentLayout.measuredHeight - height,
                    this@BottomPanelContentLayout.measuredWidth,
                    this@BottomPanelContentLayout.measuredHeight
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // More than two children throws IllegalArgumentException.
        require(childCount <= 2) { "Maximum 2 children are allowed." }

        var contentHeight = 0f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An unspecified height lets each child report its natural height.
            measureChild(child, widthMeasureSpec, unspecifiedMeasureSpec(0))
            contentHeight += child.measuredHeight + (child.layoutParams as MarginLayoutParams).verticalMargins
        }

        // A 2000 px screen gives a minimum of 1400, so content of 1600 measures 1600 and content
        // of 900 measures 1400.
        val minHeight = context.getScreenHeight() * 0.7f
        val measuredHeight = max(minHeight, contentHeight).toInt()

        setMeasuredDimension(
            widthMeasureSpec,
            resolveSize(measuredHeight, heightMeasureSpec)
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams =
        MarginLayoutParams(context, attrs)

    /**
     * Guarantees MarginLayoutParams, which the casts in onMeasure and onLayout rely on.
     */
    override fun checkLayoutParams(p: LayoutParams?) =
        p is MarginLayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(MATCH_PARENT, MATCH_PARENT)

    override fun generateLayoutParams(lp: LayoutParams): LayoutParams {
        return MarginLayoutParams(lp)
    }

}

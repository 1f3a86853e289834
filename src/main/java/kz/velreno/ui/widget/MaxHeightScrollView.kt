/*
 * Caps a nested scroll view's height. When maxHeight is positive, whether it comes from the layout
 * attribute or the setter, the parent's height spec is replaced by an at-most spec of that many
 * pixels. Zero or less keeps the parent's spec.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import kz.velreno.R
import kz.velreno.ui.base.util.atMostMeasureSpec

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    var maxHeight = 0f
        set(value) {
            field = value
            // Remeasures so a new cap takes effect right away.
            requestLayout()
        }

    init {
        if (attrs != null) {
            val styleable = R.styleable.MaxHeightScrollView
            val typedArray = context.theme.obtainStyledAttributes(attrs, styleable, 0, 0)
            try {
                maxHeight = typedArray.getDimension(0, maxHeight)
            } finally {
                typedArray.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The cap replaces the parent's height limit, and toInt truncates it, so 300.7 px becomes
        // 300.
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0) atMostMeasureSpec(maxHeight.toInt()) else heightMeasureSpec
        )
    }

}

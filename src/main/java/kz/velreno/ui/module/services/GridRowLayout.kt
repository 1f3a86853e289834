/*
 * Horizontal LinearLayout that sets its own height to its measured width divided by a column
 * count, read from the GridRowLayout styleable and defaulting to 3.
 */
package kz.velreno.ui.module.services

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kz.velreno.Styleables

class GridRowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mColumns = 3

    init {
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(it, Styleables.GridRowLayout, 0, 0)
            try {
                // Index 0 of the styleable holds the column count, and the field's current value
                // is the fallback when the attribute is not set.
                mColumns = typedArray.getInt(0, mColumns)
            } finally {
                typedArray.recycle()
            }
        }
        orientation = HORIZONTAL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Children are measured by super with the parent's height spec and only this view's height
        // is replaced, e.g. width 900 with 3 columns gives height 300.
        setMeasuredDimension(widthSize, widthSize / mColumns)
    }

}

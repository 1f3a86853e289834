/*
 * Extends ImageView measuring so that, with adjustViewBounds on and exactly one dimension fixed,
 * the other dimension is derived from the drawable's intrinsic aspect ratio. isChildPressDelayed
 * walks the ancestors to decide whether the derived size may exceed the size the parent offers.
 * Every other case falls back to ImageView's own measuring.
 */
package kz.velreno.ui.widget.adjustableimageview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.math.min

/**
 * ImageView which maintains the aspect ratio.
 */
class AdjustableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Walks up through each ViewGroup ancestor and returns true if any of them delays its
     * children's pressed state.
     */
    private fun isChildPressDelayed(): Boolean {
        var parent = this.parent
        while (parent is ViewGroup) {
            if (parent.shouldDelayChildPressedState()) {
                return true
            }
            parent = parent.getParent()
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable: Drawable? = this.getDrawable()
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (getAdjustViewBounds()) {
            val dwidth = drawable.intrinsicWidth
            val dheight = drawable.intrinsicHeight
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // Uses integer arithmetic: an exact 300px height with a 200×100 drawable gives
                // 600px, and an intrinsic height of 0 throws on division.
                var width = heightSize * dwidth / dheight
                if (isChildPressDelayed()) {
                    setMeasuredDimension(width, heightSize)
                } else {
                    // Without a delaying ancestor the width is clamped to the offered size, so 600
                    // becomes 400 while the height stays 300.
                    width = min(width.toDouble(), widthSize.toDouble()).toInt()
                    val height = min(heightSize.toDouble(), heightSize.toDouble())
                        .toInt()
                    setMeasuredDimension(width, height)
                }
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                // Mirror case: an exact 300px width with a 200×100 drawable gives 150px, which is
                // clamped to the offered height unless an ancestor delays presses.
                var height = widthSize * dheight / dwidth
                if (isChildPressDelayed()) {
                    setMeasuredDimension(widthSize, height)
                } else {
                    val width = min(widthSize.toDouble(), widthSize.toDouble())
                        .toInt()
                    height = min(height.toDouble(), heightSize.toDouble()).toInt()
                    setMeasuredDimension(width, height)
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}

/*
 * Draws a step marker in the accent color: a centred dot plus optional vertical line segments
 * running from the dot to the top and bottom edges. onMeasure sizes the view and precomputes both
 * line rectangles, and onDraw picks which lines to paint from type. Both setters invalidate the
 * view so it redraws.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPxF

class StepIndicator(context: Context) : View(context) {

    private val normalRadius = dpToPxF(4)
    private val specialRadius = dpToPxF(2)
    private val lineWidth = dpToPxF(2)

    private val topRect = RectF()
    private val bottomRect = RectF()

    // 1 draws only the bottom line, 2 both lines, 3 only the top line
    var type = 1
        set(value) {
            field = value
            invalidate()
        }
    var special = false
        set(value) {
            field = value
            invalidate()
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = this@StepIndicator.color(R.color.colorAccent)
    }

    override fun onDraw(canvas: Canvas) {
        if (shouldDrawTopLine()) {
            canvas.drawRect(topRect, paint)
        }
        val radius = if (special) specialRadius else normalRadius
        canvas.drawCircle(measuredWidth / 2F, measuredHeight / 2F, radius, paint)
        if (shouldDrawBottomLine()) {
            canvas.drawRect(bottomRect, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize((2 * normalRadius).toInt(), widthMeasureSpec), resolveSize((2 * normalRadius).toInt(), heightMeasureSpec))
        val sum = measuredHeight - normalRadius * 2F
        val top = sum / 2F
        val left = (measuredWidth - lineWidth) / 2F
        topRect.set(left, 0F, left + lineWidth, top)
        bottomRect.set(left, measuredHeight - top, left + lineWidth, measuredHeight.toFloat())
    }

    /**
     * A type outside 1–3 draws neither line, only the dot.
     */
    private fun shouldDrawTopLine() =
        type == 2 || type == 3

    private fun shouldDrawBottomLine() =
        type == 2 || type == 1
}

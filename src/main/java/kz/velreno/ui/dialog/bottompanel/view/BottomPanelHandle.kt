/*
 * Draws a white strip with a centered rounded bar that is 75dp wide and 5dp tall. Touching it
 * tints the bar with the accent color at higher opacity, and lifting or cancelling restores the
 * default black at low opacity. onMeasure recomputes the bar rectangle that onDraw paints, and
 * onTouchEvent flips the pressed flag and requests a redraw.
 */
package kz.velreno.ui.dialog.bottompanel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPx

internal class BottomPanelHandle(context: Context) : View(context) {

    private val rect = RectF()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLACK
        // Only the starting value; onDraw sets color and alpha on every draw.
        alpha = 60
    }

    private val handleHeight = dpToPx(5)
    private val handleWidth = dpToPx(75)
    private val accentColor = color(R.color.colorAccent)

    private var pressed = false

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), backgroundPaint)

        // Half the bar height as radius gives fully rounded ends.
        val radius = handleHeight / 2f
        // Color is set before alpha because setting a color also replaces the paint's alpha.
        handlePaint.color = if (pressed) accentColor else Color.BLACK
        handlePaint.alpha = if (pressed) 120 else 60
        canvas.drawRoundRect(rect, radius, radius, handlePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)

        // Centers the bar, e.g. a width of 1080 and a bar of 225 give left 427.5.
        val left = (measuredWidth - handleWidth) / 2f
        val top = (measuredHeight - handleHeight) / 2f
        rect.set(
            left,
            top,
            left + handleWidth,
            top + handleHeight
        )
    }

    /**
     * Returns true for every event, so the handle consumes the whole gesture and receives the
     * matching up or cancel.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = true
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressed = false
                invalidate()
            }
        }

        return true
    }

}

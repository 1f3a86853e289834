/*
 * Draws a filled circle, with an optional ring, whose colors come from styled attributes or
 * setters. Touches switch the fill to a pressed color and turn a short press into a click, and
 * setEnlarged animates the view's scale.
 */
package kz.velreno.ui.widget

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import kz.velreno.R
import kz.velreno.ui.base.util.color

class CircleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var lastTouchTime = 0L

    private var enlargeAnimator: Animator? = null
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    @ColorInt
    private var fillColor: Int = 0
    @ColorInt
    private var pressedColor: Int = 0
    @ColorInt
    private var strokeColor: Int = 0
    private var strokeWidth: Float = 0f

    init {
        attrs?.let {
            context.theme.obtainStyledAttributes(
                    it,
                    R.styleable.CircleView,
                    0,
                    0
            ).apply {
                try {
                    // Reads attribute indexes 0 to 3 of R.styleable.CircleView, with defaults of
                    // black fill, transparent pressed color, black stroke and zero width.
                    fillColor = getColor(0, Color.BLACK)
                    pressedColor = getColor(1, Color.TRANSPARENT)
                    strokeColor = getColor(2, Color.BLACK)
                    strokeWidth = getDimension(3, 0f)
                } finally {
                    recycle()
                }
            }
        }

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = fillColor

        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is half the smaller side, and the center is at (r, r), so in a non-square
        // view the circle sits in the top-left corner.
        val r = (minOf(width, height) / 2).toFloat()

        canvas.drawCircle(r, r, r, fillPaint)
        if (strokeWidth > 0) {
            canvas.drawCircle(
                    r,
                    r,
                    r - strokeWidth / 2,
                    strokePaint
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A transparent pressed color turns off touch handling entirely and lets the event pass
        // on.
        if (pressedColor == Color.TRANSPARENT) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                fillPaint.color = pressedColor
                invalidate()

                lastTouchTime = System.currentTimeMillis()
            }
            // A move or cancel only restores the normal fill; the press still counts as a click on
            // release.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                fillPaint.color = fillColor
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                fillPaint.color = fillColor
                invalidate()

                // A short press counts as a click
                val currentTime = System.currentTimeMillis()
                // For example, a release 150 ms after the down performs a click, while one at 250
                // ms does not.
                if (currentTime - lastTouchTime < 200 && hasOnClickListeners()) {
                    performClick()
                }
            }
        }

        return true
    }

    fun setEnlarged(enlarged: Boolean) {
        // Cancelling the previous animation avoids two sets driving the scale at once.
        enlargeAnimator?.cancel()

        enlargeAnimator = AnimatorSet().apply {
            if (enlarged) playTogether(
                    ObjectAnimator.ofFloat(this@CircleView, "scaleX", 1f, 1.9f),
                    ObjectAnimator.ofFloat(this@CircleView, "scaleY", 1f, 1.9f)
            )
            else playTogether(
                    ObjectAnimator.ofFloat(this@CircleView, "scaleX", 1.9f, 1f),
                    ObjectAnimator.ofFloat(this@CircleView, "scaleY", 1.9f, 1f)
            )

            duration = 150

            start()
        }
    }

    fun setFillColor(@ColorInt color: Int) {
        // A value of 0 is ignored, so these setters cannot clear a color.
        if (color == 0) return

        fillColor = color
        fillPaint.color = color
        invalidate()
    }

    fun setFillColorRes(@ColorRes color: Int) {
        if (color == 0) return

        fillColor = this.color(color)
        fillPaint.color = fillColor
        invalidate()
    }

    fun setStroke(@ColorRes color: Int) {
        if (color == 0) return

        strokeColor = this.color(color)
        strokePaint.color = strokeColor
        invalidate()
    }

    fun setStrokeWidth(strokeWidth: Float) {
        // A width of 0 is ignored, so this setter cannot remove the stroke.
        if (strokeWidth == 0f) return

        this@CircleView.strokeWidth = strokeWidth
        strokePaint.strokeWidth = strokeWidth
        invalidate()
    }
}

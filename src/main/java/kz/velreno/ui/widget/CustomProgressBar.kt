/*
 * Draws a pill-shaped progress bar: a gray track with a horizontal gradient clipped to the filled
 * part. progress is a fraction from 0 to 1, animated over one second toward value/max whenever the
 * value or max changes. The gradient is built in onSizeChanged from the color resources, so the
 * colors must be set before the view gets its size.
 */
package kz.velreno.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.annotation.Keep
import kz.velreno.R
import kz.velreno.ui.base.util.color

class CustomProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : View(context, attrs) {

    @ColorRes
    private var startColor: Int = 0
    @ColorRes
    private var endColor: Int = 0
    @IntRange(from = 0)
    private var value: Int = 0
    @IntRange(from = 0)
    private var max: Int = 0

    private var cornerRadius: Float = 0f

    @get:Keep
    @set:Keep
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var gradient: LinearGradient? = null
    private val bounds = RectF()
    private val clipPath = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL
    }

    private fun animateProgress() {
        // The target is value/max; for example, value 3 and max 4 give 0.75. A max of 0 gives 0,
        // and the animation starts from the current progress.
        ObjectAnimator.ofFloat(this, "progress", if (max > 0) value.toFloat() / max else 0f).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            start()
        }
    }

    /**
     * Animates the bar back to empty.
     */
    fun reset() {
        value = 0
        max = 0
        invalidate()
        animateProgress()
    }

    fun setValueAndMax(value: Int, max: Int) {
        this.value = value
        this.max = max
        animateProgress()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bounds.right = measuredWidth.toFloat()
        paint.shader = null
        paint.color = color(R.color.darkerLightGray)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        // Clip the gradient to the filled part
        bounds.right = measuredWidth * progress
        clipPath.run {
            reset()
            addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        canvas.clipPath(clipPath)
        // The gradient spans the full width and only the clipped part shows, so its colors stay
        // fixed rather than stretching with progress.
        bounds.right = measuredWidth.toFloat()
        paint.shader = gradient
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A radius of half the height rounds the ends into semicircles.
        cornerRadius = (h / 2f)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        gradient = LinearGradient(0f, 0f, w.toFloat(), 0f,
                color(startColor), color(endColor), Shader.TileMode.CLAMP)
    }

    fun setEndColor(@ColorRes color: Int) {
        // Used only when the next onSizeChanged builds the gradient.
        endColor = color
    }

    fun setMax(@IntRange(from = 0) max: Int) {
        this.max = max
        animateProgress()
    }

    fun setStartColor(@ColorRes color: Int) {
        startColor = color
    }

    fun setValue(@IntRange(from = 0) value: Int) {
        this.value = value
        animateProgress()
    }
}

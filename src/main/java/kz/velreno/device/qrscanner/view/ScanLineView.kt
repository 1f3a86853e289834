/*
 * Draws a fading band that sweeps down the view and back up in an endless, linear 3-second loop.
 * The first onMeasure fills the animator's keyframes from the measured height and starts it. Every
 * animation frame invalidates the view, and onDraw turns the animated "position" and "height"
 * values into a gradient rectangle. pause, resume, attach and detach cancel or restart the
 * animator.
 */
package kz.velreno.device.qrscanner.view

import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import android.view.animation.LinearInterpolator
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.withAlpha

class ScanLineView(context: Context) : View(context), ValueAnimator.AnimatorUpdateListener {

    private val animator = ValueAnimator().apply {
        interpolator = LinearInterpolator()
        duration = 3000
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(this@ScanLineView)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val color = color(R.color.green).withAlpha(0.7f)

    /**
     * Left stays 0 and right is set in onMeasure. Top and bottom are recomputed on every draw.
     */
    private val bounds = Rect()

    /**
     * Becomes true at the first onMeasure. Before that the animator has no values, so starting and
     * drawing are skipped.
     */
    private var measured: Boolean = false
    private var paused: Boolean = false

    /**
     * Rebuilt from the current measured height on each read. The band length peaks at a third of
     * the height at fractions 0.25 and 0.75, and is 0 at the turns.
     */
    private val heightValues: PropertyValuesHolder
        get() {
            val maxHeight = measuredHeight / 3

            return PropertyValuesHolder.ofKeyframe(
                "height",
                Keyframe.ofInt(.0f, 0),
                Keyframe.ofInt(.25f, maxHeight),
                Keyframe.ofInt(.5f, 0),
                Keyframe.ofInt(.75f, maxHeight),
                Keyframe.ofInt(1.0f, 0)
            )
        }

    /**
     * The leading edge reaches the bottom at fraction 0.25 and waits there until 0.5. It returns
     * to the top at 0.75 and waits there until the cycle ends.
     */
    private val positionValues: PropertyValuesHolder
        get() = PropertyValuesHolder.ofKeyframe(
            "position",
            Keyframe.ofInt(.0f, 0),
            Keyframe.ofInt(.25f, measuredHeight),
            Keyframe.ofInt(.5f, measuredHeight),
            Keyframe.ofInt(.75f, 0),
            Keyframe.ofInt(1.0f, 0)
        )

    fun pause() {
        if (paused) return

        paused = true

        // The invalidate makes onDraw run with paused set, which draws nothing and clears the
        // band.
        animator.cancel()
        invalidate()
    }

    fun resume() {
        if (!paused) return

        paused = false
        animator.start()
    }

    override fun onAnimationUpdate(animator: ValueAnimator) = invalidate()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (measured && !paused) animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (measured) animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        if (measured && !paused) {
            val position = animator.getAnimatedValue("position") as Int
            val height = animator.getAnimatedValue("height") as Int
            // The first half of each cycle is the downward pass and the second half the upward
            // one.
            val isDown = animator.animatedFraction < .5f

            // The band trails behind its leading edge. For a height of 900 at fraction 0.25,
            // position is 900 and height 300, so the band spans 600 to 900.
            bounds.top = if (isDown) position - height else position
            bounds.bottom = if (isDown) position else position + height

            val notColor = Color.TRANSPARENT
            // The leading edge gets the color and the trailing end is transparent, so the band
            // fades out behind its direction of travel.
            val topColor = if (isDown) notColor else color
            val bottomColor = if (isDown) color else notColor

            paint.shader = LinearGradient(
                0f, bounds.top.toFloat(),
                0f, bounds.bottom.toFloat(),
                topColor,
                bottomColor,
                Shader.TileMode.CLAMP
            )

            canvas.drawRect(bounds, paint)
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        setMeasuredDimension(widthSpec, heightSpec)

        // Keyframes are rebuilt on every measure so they follow size changes, but the animator is
        // started only on the first one.
        animator.setValues(positionValues, heightValues)

        bounds.right = measuredWidth

        if (!measured) {
            measured = true
            animator.start()
        }
    }
}

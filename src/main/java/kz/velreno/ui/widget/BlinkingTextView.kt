/*
 * A TextView whose text colour pulses between opaque black and light gray while it is attached and
 * visible. A single endless, reversing animator drives the colour through onAnimationUpdate.
 * Attach, detach and setVisibility start or cancel that animator. The attached flag stops a
 * visibility change from starting it while the view is off the window.
 */
package kz.velreno.ui.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import kz.velreno.ui.base.util.isVisible

class BlinkingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr), AnimatorUpdateListener {

    /**
     * Each pass runs from 0 to 1 in 800 ms and then back again. A repeatCount of -1 means it
     * repeats forever, so one black, gray, black cycle takes 1600 ms.
     */
    private val pulseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 800
        repeatCount = -1
        repeatMode = ValueAnimator.REVERSE

        addUpdateListener(this@BlinkingTextView)
    }
    private val colorEvaluator = ArgbEvaluator()

    private var attached = false

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // It reads the fraction from the animator rather than the parameter, which is the same
        // object here. Fraction 0 gives black, 1 gives light gray, and 0.5 gives an even mix of
        // the two.
        val color = colorEvaluator.evaluate(pulseAnimator.animatedFraction, 0xFF000000.toInt(), 0xFFD8D8D8.toInt()) as Int
        setTextColor(color)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // At attach, the animator starts only if the view is visible; otherwise a later
        // setVisibility(VISIBLE) starts it.
        if (isVisible)
            pulseAnimator.start()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseAnimator.cancel()
        attached = false
    }

    override fun setVisibility(visibility: Int) {
        val oldVisibility = getVisibility()
        super.setVisibility(visibility)

        // Comparing with the previous value keeps repeated calls with the same visibility from
        // restarting or cancelling the pulse.
        if (oldVisibility != visibility && attached) {
            if (visibility == VISIBLE)
                pulseAnimator.start()
            else
                pulseAnimator.cancel()
        }
    }
}

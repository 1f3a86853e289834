/*
 * Draws a horizontal row of small white circles that show PIN progress. Each dot rests at 0.4
 * alpha and goes to full alpha with an animation when lit. rebuildDots recreates the row whenever
 * pinLength is set or a caller resets it. animateDot and dimDot change single dots by position,
 * and playDotsAnimation lights them in sequence and then runs a callback.
 */
package kz.velreno.pincode

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.widget.CircleView
import java.util.LinkedHashMap

class PinDotsView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /** Количество точек ПИН-кода. */
    var pinLength = 0
        set(value) {
            field = value
            // Any change of length discards the current dots together with their alpha states.
            rebuildDots()
        }

    // One animation instance per dot index, loaded on first use. Separate instances let the
    // staggered dots in playDotsAnimation run at the same time without sharing one.
    private val animationCache = LinkedHashMap<Int, Animation>()

    init {
        orientation = HORIZONTAL
    }

    private fun getOrLoadAnimation(dotIndex: Int): Animation {
        var animation = animationCache[dotIndex]
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(context, R.anim.enlarge)!!
            animationCache[dotIndex] = animation
        }
        return animation
    }

    fun animateDot(index: Int) {
        // The index counts from 1 here and is valid from 1 to pinLength. Any other value is
        // ignored.
        if (index < 1 || pinLength < index) {
            return
        }

        val anim = getOrLoadAnimation(index)
        val dot = getChildAt(index - 1) as CircleView

        dot.startAnimation(anim)
        // The alpha is set right after the animation starts, so the dot stays fully lit
        // afterwards.
        dot.alpha = 1f
    }

    fun dimDot(index: Int) {
        // The index counts from 0 here, so dimDot(i) targets the same dot as animateDot(i + 1).
        if (index < 0 || pinLength <= index) {
            return
        }

        val dot = getChildAt(index) as CircleView
        // Fades the dot back to its resting 0.4 alpha over 100 ms.
        dot.animate().alpha(0.4f).setDuration(100)
    }

    fun rebuildDots() {
        removeAllViews()

        for (i in 0 until pinLength) {
            addView(CircleView(context).apply {
                setFillColor(color(R.color.white))
                // Each dot is 10 dp with a 10 dp margin on every side, so four dots take 120 dp of
                // width.
                alpha = 0.4f
            }, createLinearLayoutParams(
                    width = dpToPx(10),
                    height = dpToPx(10))
                    .apply {
                        val margin = dpToPx(10)
                        setMargins(margin, margin, margin, margin)
                    })
        }
    }

    fun playDotsAnimation(callback: () -> Unit) {
        for (i in 0 until pinLength) {
            postDelayed({
                // Dot i + 1 starts after i * 30 ms, which gives 0, 30, 60 and 90 ms for four dots.
                animateDot(i + 1)
            }, i * 30L)
        }

        // Runs after the last stagger plus the last dot's whole animation (its repeat included), or
        // 200 ms if there are no dots. For 4 dots that is 120 + 2 * 150 = 420 ms.
        postDelayed(
                DelayedCallbackRunnable(callback),
                pinLength * 30L + (if (pinLength > 0) getOrLoadAnimation(pinLength).computeDurationHint() else 200L)
        )
    }

    // Wraps the lambda as a Runnable so it can be passed to postDelayed.
    private class DelayedCallbackRunnable(private val callback: () -> Unit) : Runnable {
        override fun run() {
            callback()
        }
    }

}

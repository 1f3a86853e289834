/*
 * Slides screens horizontally inside a container, taking the duration and the deceleration factors
 * from resources. animate first places the incoming view off to one side, then runWithDelay starts
 * the forward or backward slide. Forward: the incoming view slides in from one width to the right
 * while the outgoing view drifts left by a fifth of the width, and its offset is reset at the end.
 * Backward: the incoming view returns from that fifth-width offset while the outgoing view slides
 * out to the right.
 */
package kz.velreno.router.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import kz.velreno.R
import kz.velreno.router.util.Direction
import kz.velreno.router.util.runWithDelay

class SlideTransition(
    private val container: ViewGroup
) : Transition {

    private val duration: Long
    /**
     * Holds the cached container width, where 0 means not yet read. captureWidth keeps reading the
     * width until the container reports a nonzero value.
     */
    private var width: Float = 0f
    private val forwardInterpolator: DecelerateInterpolator
    private val backwardInterpolator: DecelerateInterpolator

    init {
        duration = container.resources.getInteger(R.integer.screen_transition_duration).toLong()
        val typedValue = TypedValue()

        // One TypedValue is reused for both reads, and each float is taken out before the next
        // read overwrites it.
        container.resources.getValue(R.dimen.screen_open_interpolator_factor, typedValue, true)
        forwardInterpolator = DecelerateInterpolator(typedValue.float)

        container.resources.getValue(R.dimen.screen_close_interpolator_factor, typedValue, true)
        backwardInterpolator = DecelerateInterpolator(typedValue.float)
    }

    private fun captureWidth() {
        if (width == 0f) {
            width = container.width.toFloat()
        }
    }

    private fun slideBack(fromView: View, toView: View, onEnd: (() -> Unit)?) {
        captureWidth()

        // Both running animations are cancelled first, so a new slide starts from the position an
        // interrupted one left behind.
        fromView.animate().cancel()

        toView.animate().cancel()
        toView.animate()
            .translationX(0f)
            .setDuration(duration)
            .setInterpolator(backwardInterpolator)
            .setListener(null)

        // Only the outgoing view's animation reports the end, because both animations share the
        // same duration.
        fromView.animate()
            .translationX(width)
            .setDuration(duration)
            .setInterpolator(backwardInterpolator)
            .setListener(EndListener(onEnd))
    }

    private fun slideForward(fromView: View, toView: View, onEnd: (() -> Unit)?) {
        captureWidth()

        fromView.animate().cancel()

        toView.animate().cancel()

        // Shifts the outgoing view left by 20% of the width, for example to -216 in a 1080 px
        // container.
        fromView.animate()
            .translationX(0.2f * -width)
            .setDuration(duration)
            .setInterpolator(forwardInterpolator)
            .setListener(null)

        toView.animate()
            .translationX(0f)
            .setDuration(duration)
            .setInterpolator(forwardInterpolator)
            .setListener(ResetListener(fromView, onEnd))
    }

    override fun animate(
        fromView: View,
        toView: View,
        direction: Direction,
        onEnd: (() -> Unit)?
    ) {
        captureWidth()

        // Sets the start positions: forward puts the view one width to the right (for example
        // 1080), and backward puts it at -0.2 width (for example -216), which is where
        // slideForward leaves an outgoing view.
        toView.translationX = when (direction) {
            Direction.FORWARD -> width
            Direction.BACKWARD -> 0.2f * -width
        }

        // runWithDelay receives true only for forward moves.
        val isSmall = direction == Direction.FORWARD
        runWithDelay(isSmall) {
            when (direction) {
                Direction.FORWARD -> slideForward(fromView, toView, onEnd)
                Direction.BACKWARD -> slideBack(fromView, toView, onEnd)
            }
        }
    }

    private class EndListener(private val onEnd: (() -> Unit)?) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animator: Animator) {
            super.onAnimationEnd(animator)
            onEnd?.invoke()
        }
    }

    /**
     * Attached to the incoming view's animation, but it resets the other view it was given.
     */
    private class ResetListener(private val view: View, private val onEnd: (() -> Unit)?) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animator: Animator) {
            super.onAnimationEnd(animator)
            view.translationX = 0f
            onEnd?.invoke()
        }
    }
}

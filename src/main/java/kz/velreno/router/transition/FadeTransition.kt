/*
 * Fades the incoming view in over 100 ms and calls onEnd when the fade finishes. The outgoing view
 * is not animated or removed, and the direction is not used.
 */
package kz.velreno.router.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kz.velreno.router.util.Direction
import kz.velreno.router.util.post

class FadeTransition : Transition {

    private val duration = 100L
    override fun animate(
        fromView: View,
        toView: View,
        direction: Direction,
        onEnd: (() -> Unit)?
    ) {
        // Made transparent before the post, so the view stays invisible until the fade is
        // scheduled.
        toView.alpha = 0f

        post {
            val listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    onEnd?.invoke()
                }
            }
            toView.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(listener)
            // Clears any listener left on the outgoing view's property animator.
            fromView.animate().setListener(null)
        }
    }
}

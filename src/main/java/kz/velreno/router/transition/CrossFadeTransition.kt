/*
 * Cross-fades between two views. The outgoing view fades out first and the incoming view then
 * fades in. When the set ends, the outgoing view is detached from its parent and onEnd runs. The
 * direction argument is not used.
 */
package kz.velreno.router.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import kz.velreno.router.util.Direction
import kz.velreno.router.util.post
import kz.velreno.router.util.safeRemoveFromParent

class CrossFadeTransition : Transition {

    override fun animate(
        fromView: View,
        toView: View,
        direction: Direction,
        onEnd: (() -> Unit)?
    ) {
        // The incoming view is hidden right away, so it stays invisible until the posted animation
        // starts.
        toView.alpha = 0f

        post {
            val fadeOutAnimator = ObjectAnimator.ofFloat(fromView, View.ALPHA, 1f, 0f)
            val fadeInAnimator = ObjectAnimator.ofFloat(toView, View.ALPHA, 0f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(fadeOutAnimator, fadeInAnimator)
            // AnimatorSet applies this duration to each child animation, so the two fades played
            // in sequence take 500 ms in total.
            animatorSet.duration = 250L
            animatorSet.start()
            // The listener is attached after start() and still receives the end, because a 250 ms
            // animation cannot finish within the same call.
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    fromView.safeRemoveFromParent()
                    onEnd?.invoke()
                }
            })
        }
    }
}

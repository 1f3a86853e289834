/*
 * Animator listener that takes the given ErrorView out of its parent when the animation ends, as
 * fadeOutReload uses it.
 */
package kz.velreno.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kz.velreno.ui.base.util.safeRemoveFromParent
import kz.velreno.ui.widget.ErrorView

class RemoveOnEndListener(private val errorView: ErrorView) : AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		super.onAnimationEnd(animation)
		errorView.safeRemoveFromParent()
	}
}

package kz.velreno.ui.widget

import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Shows and hides the view by sliding it vertically over its own height.
 */
internal class AnimatedSlideVisibility(
    delegate: PanelVisibilityHandler.SuperVisibilitySetter
) : PanelVisibilityHandler(delegate) {

    private val animationDuration = 150L

    override fun onPanelExpanded(view: View) {
        // Drops a slide-out still pending or running, so its end action does not hide the view.
        view.animate().cancel()
        // The view starts one full height below its resting place and slides up to zero.
        view.translationY = view.height.toFloat()
        superVisibilitySetter.setSuperVisibility(View.VISIBLE)

        // Clears any listener left on the view's shared animator by earlier animations.
        view
            .animate()
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(animationDuration)
            .setListener(null)
    }

    override fun onPanelCollapsed(view: View) {
        view
            .animate()
            .translationY(view.height.toFloat())
            .setDuration(animationDuration)
            .withEndAction {
                // GONE is set only after the slide-out ends, so the view stays drawn while moving.
                superVisibilitySetter.setSuperVisibility(View.GONE)
            }
    }
}

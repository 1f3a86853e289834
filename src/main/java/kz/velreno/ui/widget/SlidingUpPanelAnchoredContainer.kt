/*
 * A FrameLayout that follows the nearest SlidingUpPanelLayout ancestor, shifting its translationY
 * as the panel slides. It also animates itself in and out when its visibility changes. It
 * registers as a slide listener on attach and unregisters on detach. onPanelSlide stores the
 * latest translation in anchoredTranslation. setVisibility slides the view to that resting
 * position when showing it, and one view-height below it when hiding it, in 150 ms.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kz.velreno.ui.base.util.isVisible
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout
import kotlin.math.max

class SlidingUpPanelAnchoredContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SlidingUpPanelLayout.PanelSlideListener {

    private var slidingPanelLayout: SlidingUpPanelLayout? = null
    private var anchoredTranslation = 0f

    /**
     * This walks up the parent chain and returns the first SlidingUpPanelLayout found, or null if
     * there is none.
     */
    private fun findSlidingPanelParent(): SlidingUpPanelLayout? {
        var current: ViewParent? = parent
        while (current != null) {
            if (current is SlidingUpPanelLayout) {
                return current
            }
            current = current.parent
        }
        return null
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {
        slidingPanelLayout?.let { panelLayout ->
            val clipRange = (panel.height - height)
            // The translation follows the slide but never goes above the anchor's level. For
            // example, with clipRange 300 and anchor 0.6, offset 1 gives max(0, -120) = 0, while
            // offset 0.5 gives max(-150, -120) = -120. Below the anchor it holds at -120.
            anchoredTranslation = max(
                -(clipRange * (1f - slideOffset)),
                -clipRange * (1f - panelLayout.anchorPoint)
            )
            translationY = anchoredTranslation
        }
    }

    override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) = Unit

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a SlidingUpPanelLayout ancestor, no listener is added and onPanelSlide never
        // changes the translation.
        findSlidingPanelParent()?.apply {
            addPanelSlideListener(this@SlidingUpPanelAnchoredContainer)
            slidingPanelLayout = this
            // The layout is requested so the panel lays out again now that the listener is in
            // place.
            requestLayout()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This removes the listener from the layout found on attach, if there was one.
        slidingPanelLayout?.removePanelSlideListener(this)
    }

    override fun setVisibility(visibility: Int) {
        // When the view is currently hidden, it jumps to one height below its resting spot, so the
        // show animation slides up from there.
        if (!isVisible) {
            translationY = anchoredTranslation + height
        }

        if (visibility == View.VISIBLE) {
            // Visibility is set before animating, so the view can be seen while it slides in.
            super.setVisibility(visibility)
            animate()
                .translationY(anchoredTranslation)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(150L)
                .setListener(null)
        } else {
            // The view slides down by its own height first. The real visibility change is deferred
            // to the end action, so the slide-out stays visible.
            animate()
                .translationY(anchoredTranslation + height)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(150L)
                .withEndAction {
                    super.setVisibility(visibility)
                }
        }
    }
}

package kz.velreno.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import kz.velreno.R

class AnimatedVisibilityContainer : FrameLayout, PanelVisibilityHandler.SuperVisibilitySetter {
  // 1 is the only supported animation type
  private var animationType: Int = 1
  private var laidOut = false
  // The visibility last asked for. A slide-out or a deferred change still reads the old visibility
  // until it lands.
  private var requestedVisibility = getVisibility()
  private val animator: PanelVisibilityHandler

  @JvmOverloads
  constructor(context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

    if (attrs != null) {
      val attributeSet = R.styleable.AnimatedVisibilityContainer
      val sa = context.theme.obtainStyledAttributes(attrs, attributeSet, 0, 0)
      try {
        // Only type 1 is accepted; any other value makes the constructor throw.
        animationType = sa.getInt(0, animationType)
      } finally {
        sa.recycle()
      }
    }
    animator = when (animationType) {
      1 -> AnimatedSlideVisibility(this)
      else -> throw IllegalArgumentException("Invalid animation type specified")
    }
  }

  private fun applyAnimation(visibility: Int) {
    if (visibility == View.VISIBLE) {
      animator.onPanelExpanded(this)
    } else {
      animator.onPanelCollapsed(this)
    }
  }

  /**
   * Lets the handler set the real visibility without going back through the animated override.
   */
  override fun setSuperVisibility(visibility: Int) {
    super.setVisibility(visibility)
  }

  override fun setVisibility(visibility: Int) {
    // Repeating the visibility last asked for is a no-op, so no animation replays.
    if (requestedVisibility == visibility) {
      return
    }
    requestedVisibility = visibility
    synchronized(this) {
      if (laidOut) {
        applyAnimation(visibility)
      } else {
        // Before the first layout the size is zero and there is nothing to animate, so the change
        // waits for a layout with a positive size.
        if (measuredWidth <= 0 || measuredHeight <= 0) {
          // A GONE view is never measured, so a pending show keeps it INVISIBLE until laid out.
          if (visibility == View.VISIBLE && getVisibility() == View.GONE) {
            super.setVisibility(View.INVISIBLE)
          }
          // Each deferred call adds its own listener, and each later applies the visibility it
          // captured.
          viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, this, visibility))
          return
        }
        laidOut = true
        applyAnimation(visibility)
      }
    }
  }

  private class GlobalLayoutListener(
    private val container: View,
    private val view: AnimatedVisibilityContainer,
    private val visibility: Int
  ) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // Stays registered until a layout yields a non-zero size.
      if (container.measuredWidth <= 0 || container.measuredHeight <= 0) return
      // ViewTreeObserver throws on removal once it is no longer alive.
      if (container.viewTreeObserver.isAlive) {
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
      }
      view.laidOut = true
      view.applyAnimation(visibility)
    }
  }
}

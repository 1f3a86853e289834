/*
 * An image view that grows from near zero scale when shown and shrinks before it hides, each over
 * 150 ms. currentAnimator keeps the running set so that every visibility change cancels the
 * previous animation first.
 */
package kz.velreno.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class AnimatedIcon : AppCompatImageView {
  private var currentAnimator: Animator? = null

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
          context,
          attrs,
          defStyleAttr
  )

  override fun setVisibility(visibility: Int) {
    if (visibility == View.VISIBLE) {
      // Cancelling comes before super.setVisibility. A cancelled shrink still calls
      // onAnimationEnd, which would otherwise hide the view again after it was made visible.
      currentAnimator?.cancel()
      // The view becomes visible before it grows, so the scale-in can be seen.
      super.setVisibility(visibility)
      currentAnimator = AnimatorSet().apply {
        playTogether(
                ObjectAnimator.ofFloat(this@AnimatedIcon, "scaleX", 0.01f, 1f),
                ObjectAnimator.ofFloat(this@AnimatedIcon, "scaleY", 0.01f, 1f)
        )
        duration = 150
      }.also(Animator::start)
    } else {
      currentAnimator?.cancel()
      currentAnimator = AnimatorSet().apply {
        playTogether(
                ObjectAnimator.ofFloat(this@AnimatedIcon, "scaleX", 1f, 0.01f),
                ObjectAnimator.ofFloat(this@AnimatedIcon, "scaleY", 1f, 0.01f)
        )
        duration = 150
        addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // For a hide, the real visibility change waits until the shrink ends. Until then the
            // view keeps its old visibility while it scales down.
            super@AnimatedIcon.setVisibility(visibility)
          }
        })
      }.also(Animator::start)
    }
  }
}

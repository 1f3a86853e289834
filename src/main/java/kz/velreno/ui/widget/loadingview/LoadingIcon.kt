/*
 * Shows the loading indicator drawable with the view_rotate animation, which runs only while the
 * view is visible: setVisibility reattaches the animation on VISIBLE and clears it for any other
 * value.
 */
package kz.velreno.ui.widget.loadingview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import kz.velreno.R

class LoadingIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Loaded once and reused each time the view becomes visible again.
     */
    private val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.view_rotate)

    init {
        setImageResource(R.drawable.ic_loading_indicator)
        setAnimation(animation)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            setAnimation(animation)
        } else {
            clearAnimation()
        }
    }

}

/*
 * Shows a horizontal material progress bar only after a delay read from layout attributes. The bar
 * starts invisible. A request to become VISIBLE starts a timer whose callback shows it, and any
 * other visibility stops that timer and is applied at once, so a short task that hides the bar
 * before the delay ends never flashes it.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import kz.velreno.R
import kz.velreno.util.RepeatingTimer
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class HorizontalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialProgressBar(
    ContextThemeWrapper(context, R.style.Widget_MaterialProgressBar_ProgressBar_Horizontal),
    attrs,
    defStyleAttr
) {

    private var delay = 0f
    /**
     * Lazy, so the timer is built on the first setVisibility call, after init has read delay;
     * built earlier it would use the 0 default.
     */
    private val setToVisibleDelayTimer by lazy {
        RepeatingTimer(delay.toLong()) {
            // Goes through super so the callback does not re-enter the override and start the
            // timer again.
            super.setVisibility(VISIBLE)
        }
    }

    init {
        if (attrs != null) {
            val styleable = R.styleable.HorizontalProgressBar
            // getContext() is the themed wrapper, not the constructor argument
            val typedArray = this.context.theme.obtainStyledAttributes(attrs, styleable, 0, 0)
            try {
                delay = typedArray.getFloat(0, delay)
            } finally {
                typedArray.recycle()
            }
        }
        // Uses super so the initial hide applies directly, without touching the timer.
        super.setVisibility(INVISIBLE)
        setUseIntrinsicPadding(false)
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == VISIBLE) {
            // The view becomes visible once the delay timer fires
            setToVisibleDelayTimer.run {
                start()
            }
        } else {
            // Cancel a pending show before applying the new visibility
            setToVisibleDelayTimer.run {
                stop()
            }

            super.setVisibility(visibility)
        }
    }
}

/*
 * Paints a left-to-right gradient from colorAccent to a lightened colorAccent and lays the
 * PillTabStrip held in instance over it. Pager binding and tab-click registration are forwarded to
 * that strip. Both PagerBinding entry points bind it the same way.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import kz.velreno.R
import kz.velreno.router.nested.PagerBinding
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.lighten

class PillTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PagerBinding {
    private val instance = PillTabStrip(context)

    init {
        View(context).apply {
            val gradient = GradientDrawable()
            gradient.setColors(
                intArrayOf(
                    this.color(R.color.colorAccent),
                    this.color(R.color.colorAccent).lighten(0.5F)
                )
            )
            gradient.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            background = gradient
            // The gradient view is added first so the strip, added next, draws on top of it.
            addView(this, createFrameLayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        addView(instance, createFrameLayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * The position is ignored: the strip binds to the whole ViewPager exactly as
     * setupWithViewPager does.
     */
    override fun attachPage(position: Int, viewPager: ViewPager) {
        instance.setViewPager(viewPager)
    }

    override fun setupWithViewPager(viewPager: ViewPager) {
        instance.setViewPager(viewPager)
    }

    /**
     * The listener receives the clicked tab's Int, as passed on by the strip.
     */
    fun setOnPillClickListener(listener: (Int) -> Unit) {
        instance.setOnTabClickListener(listener)
    }

}

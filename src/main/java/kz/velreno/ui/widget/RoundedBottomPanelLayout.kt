package kz.velreno.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.dpToPxF

/**
 * A bottom sheet's panel: white with rounded top corners and a drag handle (a grey pill) on a strip
 * at its top. Its children are laid out below the strip; [handleHeight] is the strip's height,
 * which the sheets add to the content height they want left open when anchored.
 */
class RoundedBottomPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val handleHeight: Int = dpToPx(HANDLE_STRIP_DP)

    init {
        val radius = dpToPxF(CORNER_RADIUS_DP)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
        val pill = View(context).apply {
            background = GradientDrawable().apply {
                setColor(Color.argb(60, 0, 0, 0))
                cornerRadius = dpToPxF(PILL_HEIGHT_DP) / 2
            }
        }
        val pillParams = LayoutParams(dpToPx(PILL_WIDTH_DP), dpToPx(PILL_HEIGHT_DP), Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        // The pill sits in the middle of the strip, which the content's top margin leaves free.
        pillParams.topMargin = (handleHeight - dpToPx(PILL_HEIGHT_DP)) / 2
        addView(pill, pillParams)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (childCount > 1) {
            (child.layoutParams as? LayoutParams)?.let { it.topMargin += handleHeight }
        }
    }

    private companion object {
        const val HANDLE_STRIP_DP = 24
        const val PILL_WIDTH_DP = 40
        const val PILL_HEIGHT_DP = 4
        const val CORNER_RADIUS_DP = 16
    }
}

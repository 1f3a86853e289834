/*
 * Draws a card whose background is a shadow drawable, either rounded or rectangular, and can swap
 * that shadow for a solid colour fill. The rounded flag comes from the XML attribute or from
 * setRounded, and updateBackground picks the drawable from it. setBackgroundColorRes shows a
 * full-size child painted as a rounded rectangle in the given colour and drops the shadow. Passing
 * 0 hides that child and restores the shadow.
 */
package kz.velreno.ui.widget.customcardview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.show

class CustomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val cornerRadius = dpToPxF(6)
    private val contentView = View(context)

    private var rounded = false

    fun setRounded(rounded: Boolean) {
        this.rounded = rounded
        updateBackground()
    }

    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.CustomCardView, 0, 0)
                .apply {
                    try {
                        // If the attribute is absent, the field keeps its false default, so the
                        // rectangular shadow is used.
                        rounded = getBoolean(0, rounded)
                    } finally {
                        recycle()
                    }
                }
        }
        updateBackground()

        setPadding(paddingLeft + dpToPx(1), paddingTop, paddingRight, paddingBottom)


        // The fill child starts hidden and sized to match the card, so it only appears once a
        // non-zero colour is set.
        contentView.hide()
        addView(contentView, LayoutParams(-1, -1))
    }

    private fun updateBackground() {
        if (rounded)
            setBackgroundResource(R.drawable.shadow_default_rounded)
        else
            setBackgroundResource(R.drawable.shadow_default_rectangular)
    }

    fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        if (colorRes != 0) {
            contentView.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = this@CustomCardView.cornerRadius

                setColor(this@CustomCardView.color(colorRes))
            }
            contentView.show()
            // The shadow is removed while the fill is shown. Calling setRounded afterwards sets a
            // shadow drawable again behind the fill.
            background = null
        } else {
            contentView.hide()
            updateBackground()
        }
    }
}

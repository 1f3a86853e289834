/*
 * A compact toggle that pairs an icon button with a short label: show() expands it and hide()
 * collapses it. Expanding pulses the icon's scale, fades and slides the label in, and moves both
 * colors from the current base color to a fixed highlight. Collapsing plays the same animators in
 * reverse. All three animators report to this view, and every update reads all of their current
 * values. The expanded flag keeps repeated show() or hide() calls from restarting an animation.
 * The enabled state picks the base color, and setEnabled moves the color animation's start point
 * to match.
 */
package kz.velreno.device.qrscanner.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.ui.base.util.createLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.string
import kz.velreno.ui.widget.buttons.IconButton
import kotlin.math.max

internal class FlashToggleView(context: Context) : ViewGroup(context), ValueAnimator.AnimatorUpdateListener {
    private val iconButton = IconButton(context)
    private val label = AppCompatTextView(context)

    private val iconSize = dpToPx(52)
    private val textOffset = dpToPx(16)

    /**
     * The keyframes make a pulse: the icon grows to 1.5x halfway through the 150 ms and returns to
     * 1.0, so playing it in reverse gives the same pulse.
     */
    private val iconSizeAnimator = ValueAnimator
        .ofFloat(1.0f, 1.5f, 1.0f).apply {
            duration = 150
            interpolator = LinearInterpolator()
            addUpdateListener(this@FlashToggleView)
        }

    private val textAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
        duration = 150
        interpolator = DecelerateInterpolator()
        addUpdateListener(this@FlashToggleView)
    }

    /**
     * When the flag is off this is null, and the start and reverse paths set the two colors
     * directly with no transition; activeColor is read here once, at construction.
     */
    private val colorAnimator =
        if (FeatureFlags.isColorAnimationSupported())
            ValueAnimator.ofArgb(activeColor, 0xFFFFF500.toInt()).apply {
                duration = 150
                interpolator = DecelerateInterpolator()
                addUpdateListener(this@FlashToggleView)
            }
        else
            null

    /**
     * True after show() and false after hide(); every animation start or reverse checks it first.
     */
    private var expanded = false

    init {
        val onText = string(R.string.label_on_short)

        iconButton.iconRes = R.drawable.ic_flash
        iconButton.iconColor = Color.WHITE
        addView(iconButton, createLayoutParams(iconSize, iconSize))

        label.text = onText
        label.alpha = 0f
        label.setTextSizeSp(16)
        // The label is laid out at x = 0 over the icon, and onAnimationUpdate moves it to the
        // right with translationX.
        addView(label, createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    private fun reverseAnimations() {
        if (colorAnimator != null)
            colorAnimator.reverse()
        else {
            iconButton.iconColor = activeColor
            label.setTextColor(activeColor)
        }

        textAnimator.reverse()
        iconSizeAnimator.reverse()
    }

    private fun startAnimations() {
        if (colorAnimator != null)
            colorAnimator.start()
        else {
            iconButton.iconColor = 0xFFFFF500.toInt()
            label.setTextColor(0xFFFFF500.toInt())
        }

        textAnimator.start()
        iconSizeAnimator.start()
    }

    /**
     * This is a getter, so it reads isEnabled on each access rather than caching a color.
     */
    private val activeColor get() = if (isEnabled) Color.WHITE else 0x88FFFFFF.toInt()

    /**
     * Collapses first, so a disabled view still reverses its animations before it is enabled
     * again.
     */
    fun reset() {
        hide()
        isEnabled = true
    }

    fun hide() {
        if (expanded) {
            reverseAnimations()
            expanded = false
        }
    }

    fun show() {
        if (!expanded) {
            startAnimations()
            expanded = true
        }
    }

    /**
     * Whichever animator ticks, the icon and label are redrawn from all three current values, so
     * they stay in step even though each animator fires separately.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (colorAnimator != null) {
            val color = colorAnimator.animatedValue as Int
            iconButton.iconColor = color
            label.setTextColor(color)
        }

        val textValue = textAnimator.animatedValue as Float
        label.alpha = textValue
        // With a 48 px textOffset, a 156 px icon and right padding p, the label sits at 108 - p
        // when the value is 0 and at 156 - p when it is 1, so it slides 48 px to just inside the
        // icon's padded edge.
        label.translationX = (textOffset * textValue - textOffset + iconButton.measuredWidth - iconButton.paddingRight).toFloat()

        iconButton.setScale(iconSizeAnimator.animatedValue as Float)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        iconButton.layout(0, 0, iconButton.measuredWidth, iconButton.measuredHeight)
        // Centers the label vertically within this view's measured height.
        val labelTop = (measuredHeight - label.measuredHeight) / 2
        label.layout(0, labelTop, label.measuredWidth, labelTop + label.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        // The width reserves room for the label beside the icon even though the label is drawn at
        // x = 0 and shifted only by translation.
        val width = iconButton.measuredWidth + label.measuredWidth
        val height = max(iconButton.measuredHeight, label.measuredHeight)

        setMeasuredDimension(
            View.resolveSize(width, widthMeasureSpec),
            View.resolveSize(height, heightMeasureSpec)
        )
    }

    /**
     * Acts only on a real change, because the base color depends on the new value.
     */
    override fun setEnabled(enabled: Boolean) {
        val prevEnabled = isEnabled
        super.setEnabled(enabled)
        if (prevEnabled != enabled) {
            // Moves the color animation's start value to the new base color, so the next start or
            // reverse begins from the right color.
            colorAnimator?.setIntValues(activeColor, 0xFFFFF500.toInt())

            if (enabled && expanded)
                startAnimations()
            else if (!enabled && expanded)
                reverseAnimations()
            else
                iconButton.iconColor = activeColor
        }
    }
}

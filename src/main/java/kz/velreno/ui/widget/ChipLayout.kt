/*
 * Lays out removable chip views in wrapped rows, with a close icon in the top-right corner that
 * clears them all. addChip, removeChip and animateClearAll each set up an AnimatorSet and a list
 * of pending scale and alpha animators, then request a layout. onMeasure then works out each
 * chip's row position, adds slide and height animators to that list and starts the set. When the
 * set ends, resetAnimation clears the shared state. The close icon is always kept as the last
 * child, so chips occupy indexes 0 until getChipCount().
 */
package kz.velreno.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import kz.velreno.R
import kz.velreno.ui.base.util.atMostMeasureSpec
import kz.velreno.ui.base.util.createLayoutParams
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.exactlyMeasureSpec
import kz.velreno.ui.base.util.horizontalPadding
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setSelectableItemBackgroundBorderless
import kz.velreno.ui.base.util.setTintRes

class ChipLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), View.OnClickListener {

    interface ChipsInteractionListener {
        fun onChipRemoved(chip: View)
        fun onAllChipsCleared()
    }

    interface ChipClickListener {
        fun onChipClick(chip: View)
    }

    /**
     * Holds the running add, remove or clear animation; while it is non-null, onMeasure animates
     * the change instead of setting the height directly.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Filled by the add, remove and clear methods and then by onMeasure, and started together in
     * onMeasure.
     */
    private val pendingAnimators = mutableListOf<Animator>()
    /**
     * Chips that are still attached but shrinking out; onMeasure leaves them out of the new row
     * layout.
     */
    private val removedChips = mutableListOf<View>()

    /**
     * Set once onMeasure starts the set, so the measure passes caused by each containerHeight
     * frame neither add animators again nor restart the set.
     */
    private var heightAnimating = false

    var onChipsInteractionListener: ChipsInteractionListener? = null
    var onChipClickListener: ChipClickListener? = null
    @get:Keep
    @set:Keep
    var containerHeight = 0
        set(value) {
            field = value
            requestLayout()
        }

    private var lineHeight = dpToPx(24)
    private var linePadding = dpToPx(8)
    private val chipPadding = dpToPxF(12)

    private var closeIconEnabled = true

    private val closeIcon = AppCompatImageView(context)

    init {
        closeIcon.setImageResource(R.drawable.ic_cross)
        closeIcon.setTintRes(R.color.gray)
        closeIcon.setSelectableItemBackgroundBorderless()
        closeIcon.setOnClickListener { animateClearAll(true) }

        // closeIconEnabled is always true here, so the icon is added before any chip and stays the
        // last child.
        if (closeIconEnabled) {
            closeIcon.setPaddingSymmetricDp(16, 8)
            addView(closeIcon, createLayoutParams(dpToPx(24), dpToPx(24)))
        }
    }

    private fun resetAnimation() {
        animatorSet = null
        removedChips.clear()
        heightAnimating = false
    }

    private fun animateClearAll(withCallback: Boolean) {
        // end() runs the previous set's end listener at once, which finishes any earlier removal
        // before the chips are counted.
        animatorSet?.end()

        animatorSet = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removes index 0 until only the close icon is left.
                    while (getChipCount() > 0) {
                        removeViewAt(0)
                    }
                    resetAnimation()
                }
            })
            duration = 120
        }
        pendingAnimators.clear()
        repeat(getChipCount()) { chipPos ->
            getChildAt(chipPos).also { chip ->
                pendingAnimators.add(ObjectAnimator.ofFloat(chip, View.SCALE_X, 1f, 0.01f))
                pendingAnimators.add(ObjectAnimator.ofFloat(chip, View.SCALE_Y, 1f, 0.01f))
                pendingAnimators.add(ObjectAnimator.ofFloat(chip, View.ALPHA, 1f, 0f))
                chip.setOnClickListener(null)

                // Keeps each chip in removedChips only once.
                if (!removedChips.contains(chip)) {
                    removedChips.add(chip)
                }
            }
        }
        // The resulting onMeasure adds the slide and height animators and starts the set.
        requestLayout()

        if (withCallback) {
            onChipsInteractionListener?.onAllChipsCleared()
        }
    }

    // The close icon is always the last child
    private fun getChipCount(): Int {
        return childCount - 1
    }

    private fun layoutCloseIcon() {
        // The icon's own right padding is added back, so its drawn glyph, not its padded box,
        // lines up with the container's right padding.
        val x = (measuredWidth - closeIcon.measuredWidth + closeIcon.paddingRight - paddingRight).toInt()
        closeIcon.layout(
                x,
                paddingTop,
                x + closeIcon.measuredWidth,
                paddingTop + closeIcon.measuredHeight
        )
    }

    private fun removeChip(chip: View) {
        val pos = indexOfChild(chip)
        // Rejects views that are not children, and the close icon, whose index equals the chip
        // count.
        if (pos < 0 || getChipCount() <= pos) return

        animatorSet?.end()

        animatorSet = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Reset comes first, so the layout pass caused by removeView sees no animation
                    // and sets the height directly.
                    resetAnimation()
                    removeView(chip)
                }
            })
            duration = 120
        }
        removedChips.add(chip)

        pendingAnimators.clear()
        pendingAnimators.add(ObjectAnimator.ofFloat(chip, View.SCALE_X, 1f, 0.01f))
        pendingAnimators.add(ObjectAnimator.ofFloat(chip, View.SCALE_Y, 1f, 0.01f))
        pendingAnimators.add(ObjectAnimator.ofFloat(chip, View.ALPHA, 1f, 0f))
        chip.setOnClickListener(null)

        requestLayout()
    }

    fun addChip(chip: View) {
        if (closeIconEnabled) {
            animatorSet?.end()

            // Only the scale and fade-in are set up here; since removedChips is empty, onMeasure
            // places every chip at once, without sliding.
            animatorSet = AnimatorSet().apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) = resetAnimation()
                })
                duration = 120
            }
            pendingAnimators.clear()
            pendingAnimators.add(ObjectAnimator.ofFloat(chip, View.SCALE_X, 0.01f, 1f))
            pendingAnimators.add(ObjectAnimator.ofFloat(chip, View.SCALE_Y, 0.01f, 1f))
            pendingAnimators.add(ObjectAnimator.ofFloat(chip, View.ALPHA, 0f, 1f))
        }

        chip.setOnClickListener(this)
        // Inserting at getChipCount() puts the chip just before the close icon.
        addView(
                chip,
                getChipCount(),
                createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    fun clearAll() {
        animateClearAll(false)
    }

    /**
     * Only the first chip that matches is removed, because of the return.
     */
    fun removeChipWhere(selector: (chip: View) -> Boolean) {
        val chipCount = getChipCount()

        repeat(chipCount) { i ->
            val chip = getChildAt(i)
            if (selector.invoke(chip)) {
                removeChip(chip)
                return
            }
        }
    }

    override fun onClick(v: View) {
        // With the close icon enabled, tapping a chip removes it and reports the removal;
        // otherwise the tap is only reported as a click.
        if (closeIconEnabled) {
            removeChip(v)
            onChipsInteractionListener?.onChipRemoved(chip = v)
        } else onChipClickListener?.onChipClick(v)
    }

    /**
     * Every chip is laid out at the origin; its real place comes from translationX/Y set in
     * onMeasure, which lets positions animate.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (closeIconEnabled) {
            layoutCloseIcon()
        }

        val chipCount = getChipCount()
        repeat(chipCount) {
            val chip = getChildAt(it)
            chip.layout(0, 0, chip.measuredWidth, chip.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, with lineHeight 24 and linePadding 8, each new row sits 32 px below the
        // previous one.
        val verticalStep = lineHeight + linePadding

        val wPxFull = MeasureSpec.getSize(widthMeasureSpec)
        val wPx = wPxFull - horizontalPadding()

        // lastX/top skip chips being removed; lastXPending/topPending still count them
        var lastX = paddingLeft - chipPadding.toInt()
        var lastXPending = paddingLeft - chipPadding.toInt()
        var topPending = paddingTop.toFloat()
        var top = paddingTop.toFloat()
        val chipCount = getChipCount()
        repeat(chipCount) {
            val chip = getChildAt(it)

            // Each chip may be up to the full width and is exactly one line tall.
            chip.measure(
                atMostMeasureSpec(wPxFull),
                exactlyMeasureSpec(lineHeight)
            )

            val hidden = removedChips.contains(chip)

            if (!hidden) {
                val chipWith = lastX + chip.measuredWidth

                // Wrap example: with chipPadding 12, paddingLeft 0 and wPx 300, chips 100 wide
                // start at x 0 and 112; for the third chip, lastX 212 plus 100 exceeds 300, so it
                // moves to x 0 on the next row.
                if (chipWith > wPx) {
                    lastX = paddingLeft - chipPadding.toInt()
                    top += verticalStep
                }
            }

            if (lastXPending + chip.measuredWidth > wPx) {
                lastXPending = paddingLeft - chipPadding.toInt()
                topPending += verticalStep
            }

            // While the height animates, translations are left alone, so the running slides are
            // not replaced.
            if (!heightAnimating) {
                if (hidden) {
                    // Hidden chips stay in the slot they had while every chip was counted, so they
                    // shrink in place.
                    chip.translationX = lastXPending + chipPadding
                    chip.translationY = topPending
                } else {
                    // During a removal the remaining chips slide to their new slots; otherwise
                    // they jump there.
                    if (removedChips.isNotEmpty()) {
                        if (chip.translationX != lastX + chipPadding) {
                            pendingAnimators.add(
                                ObjectAnimator.ofFloat(chip, View.TRANSLATION_X, (lastX + chipPadding))
                            )
                        }
                        if (chip.translationY != top) {
                            pendingAnimators.add(
                                ObjectAnimator.ofFloat(chip, View.TRANSLATION_Y, (top))
                            )
                        }
                    } else {
                        chip.translationX = lastX + chipPadding
                        chip.translationY = top
                    }
                }
            }

            if (!hidden) {
                lastX += chip.measuredWidth + chipPadding.toInt()
            }
            lastXPending += chip.measuredWidth + chipPadding.toInt()
        }

        closeIcon.measure(
            atMostMeasureSpec(wPxFull),
            exactlyMeasureSpec(lineHeight)
        )

        if (!heightAnimating && animatorSet != null) {
            // The height becomes 0 when no chips remain or every chip is being removed; otherwise
            // it is the bottom of the last visible row plus the bottom padding.
            val targetHeightPx = if (getChipCount() == 0 ||
                removedChips.size == getChipCount()
            ) 0
            else (top + verticalStep).toInt() + paddingBottom

            if (containerHeight != targetHeightPx) {
                pendingAnimators.add(ObjectAnimator.ofInt(this, "containerHeight", targetHeightPx))
                heightAnimating = true
            }

            animatorSet!!.apply {
                playTogether(pendingAnimators)

                start()
            }
        } else if (!heightAnimating && animatorSet == null) {
            // Without an animation, the height comes from the layout that counts every chip; for
            // example, two rows with step 32 and zero padding give 64.
            containerHeight = if (getChipCount() > 0) (
                topPending + verticalStep + paddingBottom
            ).toInt() else 0
        }

        setMeasuredDimension(wPxFull, containerHeight)
    }

    /**
     * Changes click handling, the add animation and whether onLayout places the icon; the icon
     * view itself was added in init.
     */
    fun setCloseIconEnabled(enabled: Boolean) {
        closeIconEnabled = enabled
    }

    /**
     * Takes dp and converts it to px; it is used on the next measure pass.
     */
    fun setLineHeight(height: Int) {
        lineHeight = dpToPx(height)
    }

    fun setLinePadding(padding: Int) {
        linePadding = dpToPx(padding)
    }
}

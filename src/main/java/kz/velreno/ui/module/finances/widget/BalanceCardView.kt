/*
 * Draws a rounded balance card that switches between a collapsed summary (available label, total
 * amount, currency sign) and an expanded breakdown (main, bonus and an optional credit row under a
 * divider), with a caret that points down or up. setCollapsed must be called once before anything
 * is laid out; that first call shows the current state at once, and later calls that change the
 * state go through animateCollapse. animateCollapse only fills the shared animators list and
 * creates animatorSet. The set is started by the next onMeasure, which adds a height animator on
 * containerHeight. Each step of that animator requests layout, and onMeasure reports
 * containerHeight as the view's height, so the card grows or shrinks smoothly.
 */
package kz.velreno.ui.module.finances.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.text.format.SpanBuilder
import kz.velreno.ui.base.util.atMostMeasureSpec
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.exactlyMeasureSpec
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.setTintRes
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.unspecifiedMeasureSpec
import kz.velreno.ui.widget.customcardview.CustomCardView

/**
 * Tapping the card only forwards to delegate.onDetailsClicked. The card never toggles itself; a
 * caller has to call setCollapsed.
 */
class BalanceCardView(context: Context) : ViewGroup(context), View.OnClickListener {
    private val card = CustomCardView(context)
    private val availableLabel = AppCompatTextView(context)
    private val totalView = AppCompatTextView(context)
    private val currencySymbol = AppCompatTextView(context)
    private val caret = AppCompatImageView(context)
    private val balanceLabel = AppCompatTextView(context)
    private val mainBalanceView = AppCompatTextView(context)
    private val divider = View(context)
    private val bonusLabel = AppCompatTextView(context)
    private val bonusView = AppCompatTextView(context)
    private val creditLabel = AppCompatTextView(context)
    private val creditView = AppCompatTextView(context)

    /**
     * These views are shown and hidden only through alpha, never through visibility. They start at
     * 0 and reach 1 when collapsed is true.
     */
    private val collapsedViews = listOf<AppCompatTextView>(
        availableLabel,
        totalView,
        currencySymbol
    )
    /**
     * This is the counterpart of collapsedViews. These views are opaque only in the expanded
     * state. They also slide sideways, apart from the divider.
     */
    private val expandedViews = listOf<View>(
        balanceLabel,
        mainBalanceView,
        divider,
        bonusLabel,
        bonusView,
        creditLabel,
        creditView
    )

    /**
     * The view starts collapsed. setCollapsed updates this before animateCollapse runs, so inside
     * the animation code it already holds the target state.
     */
    private var collapsed = true
    var delegate: FinancesView.FinancesViewDelegate? = null
    /**
     * This stays non-null from animateCollapse until its set ends. onMeasure reads it to decide
     * whether to start a height animation.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * animateCollapse clears and refills this list. onMeasure may add the height animator before
     * handing the whole list to playTogether.
     */
    private val animators = ArrayList<Animator>()
    /**
     * ready stays false until the first setCollapsed call, and onLayout does nothing until then.
     * layoutDone lets onMeasure copy the measured height straight into containerHeight until the
     * first layout has finished.
     */
    private var ready = false
    private var layoutDone = false
    private var animating = false

    var containerHeight: Int = 0
        @Keep get
        @Keep set(value) {
            field = value
            requestLayout()
        }

    /**
     * Every text child starts fully transparent, so nothing but the card and caret shows until
     * setCollapsed sets one group's alpha to 1.
     */
    init {
        setPaddingSymmetricDp(4, 4)

        card.setRounded(true)

        card.setOnClickListener(this)
        // The card fills the width inside the padding. Its height is set exactly in onMeasure.
        addView(card, newLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT))

        availableLabel.setText(R.string.label_available)
        availableLabel.setTextSizeSp(16)
        availableLabel.alpha = 0f
        addView(availableLabel, newLayoutParams().apply {
            topMargin = dpToPx(12)
        })

        totalView.setTextSizeSp(36)
        totalView.alpha = 0f
        addView(totalView, newLayoutParams().apply {
            topMargin = dpToPx(6)
        })

        currencySymbol.text = "₸"
        currencySymbol.setTextSizeSp(26)
        currencySymbol.alpha = 0f
        addView(currencySymbol, newLayoutParams().apply {
            // A left margin is the only margin read for this view. layoutCaret uses it as the gap
            // after the total amount.
            leftMargin = dpToPx(8)
        })

        caret.setImageResource(R.drawable.ic_caret_down)
        caret.setTintRes(R.color.silver)
        // Only topMargin shapes the caret's position, through computeCaretOffset. Both vertical
        // margins count toward the measured height.
        addView(caret, newLayoutParams().apply {
            topMargin = dpToPx(4)
            bottomMargin = dpToPx(8)
        })

        balanceLabel.setText(R.string.label_balance)
        balanceLabel.setTextSizeSp(16)
        balanceLabel.alpha = 0f
        addView(balanceLabel, newLayoutParams().apply {
            leftMargin = dpToPx(16)
        })

        mainBalanceView.setTextSizeSp(24)
        mainBalanceView.alpha = 0f
        addView(mainBalanceView, newLayoutParams().apply {
            topMargin = dpToPx(16)
            rightMargin = dpToPx(16)
        })

        divider.setBackgroundColor(divider.color(R.color.darkDividerColor))
        divider.alpha = 0f
        addView(divider, newLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1)).apply {
            topMargin = dpToPx(16)
            bottomMargin = dpToPx(16)
        })

        bonusLabel.setText(R.string.label_bonus)
        bonusLabel.setTextSizeSp(16)
        bonusLabel.alpha = 0f
        addView(bonusLabel, newLayoutParams().apply {
            leftMargin = dpToPx(16)
        })

        bonusView.setTextSizeSp(20)
        bonusView.alpha = 0f
        addView(bonusView, newLayoutParams().apply {
            rightMargin = dpToPx(16)
        })

        creditLabel.setText(R.string.label_balance_credit)
        creditLabel.setTextSizeSp(16)
        creditLabel.alpha = 0f
        addView(creditLabel, newLayoutParams().apply {
            topMargin = dpToPx(16)
            leftMargin = dpToPx(16)
        })

        creditView.setTextSizeSp(20)
        creditView.alpha = 0f
        addView(creditView, newLayoutParams().apply {
            rightMargin = dpToPx(16)
        })
    }

    /**
     * This builds the animators for a switch to the state already stored in collapsed, but does
     * not start them. When the set ends, the listener clears animatorSet and animating so the next
     * measure can size the view directly.
     */
    private fun animateCollapse() {
        // setupEndValues pushes the end values of any running switch onto the views, so the new
        // animators start from a settled state.
        animatorSet?.let { current: AnimatorSet ->
            current.setupEndValues()
            current.cancel()
        }

        animatorSet = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    animatorSet = null
                    animating = false
                }
            })
            interpolator = DecelerateInterpolator()
        }
        // The height animation has not started yet; onMeasure sets this to true once it starts the
        // set.
        animating = false

        animators.clear()

        // Starting from the current rotation lets a switch that interrupts another one turn the
        // caret from where it stopped, not from a fixed angle.
        val caretRotation: ObjectAnimator = ObjectAnimator.ofFloat(
            caret, View.ROTATION,
            caret.rotation, if (collapsed) 0f else 180f
        )
        caretRotation.duration = 150
        animators.add(caretRotation)

        // The caret moves from the offset of the previous state (!collapsed) to the offset of the
        // new state. Both come from the children's current measured sizes.
        val caretOffset: ObjectAnimator = ObjectAnimator.ofFloat(
            caret, View.TRANSLATION_Y,
            computeCaretOffset(!collapsed), computeCaretOffset(collapsed)
        )
        caretOffset.duration = 150
        animators.add(caretOffset)

        // Collapsing fades the summary to 1 and stretches it vertically from 0.8 to 1. Expanding
        // fades it to 0 while it shrinks from 1 to 0.8.
        val alpha1 = if (collapsed) 1f else 0f
        val scale1 = if (collapsed) 0.8f else 1f
        val scale2 = if (collapsed) 1f else 0.8f
        for (view: View in collapsedViews) {
            ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, alpha1).apply {
                duration = 150
                animators.add(this)
            }

            ObjectAnimator.ofFloat(view, View.SCALE_Y, scale1, scale2).apply {
                duration = 150
                animators.add(this)
            }
        }

        val alpha2 = if (collapsed) 0f else 1f
        for (view: View in expandedViews) {
            ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, alpha2).apply {
                duration = 150
                animators.add(this)
            }
        }

        // The label slides left by its own width and the amount slides right by its own width.
        // Expanding reverses this, so each row opens from the middle outward. For a 120px label,
        // collapsing moves it from 0 to -120.
        ObjectAnimator.ofFloat(
            balanceLabel, View.TRANSLATION_X,
            if (collapsed) 0f else -balanceLabel.measuredWidth.toFloat(),
            if (collapsed) -balanceLabel.measuredWidth.toFloat() else 0f
        ).apply {
            duration = 150
            animators.add(this)
        }

        ObjectAnimator.ofFloat(
            mainBalanceView, View.TRANSLATION_X,
            if (collapsed) 0f else mainBalanceView.measuredWidth.toFloat(),
            if (collapsed) mainBalanceView.measuredWidth.toFloat() else 0f
        ).apply {
            duration = 150
            animators.add(this)
        }

        // The row is moved to its start position first and animated from there
        ObjectAnimator.ofFloat(
            bonusLabel, View.TRANSLATION_X,
            {
                bonusLabel.translationX = if (collapsed) 0f else -bonusLabel.measuredWidth.toFloat()
                bonusLabel.translationX
            }(),
            if (collapsed) -bonusLabel.measuredWidth.toFloat() else 0f
        ).apply {
            // The bonus row starts 60ms after the others, so it follows the main row.
            startDelay = 60
            duration = 150
            animators.add(this)
        }

        ObjectAnimator.ofFloat(
            bonusView, View.TRANSLATION_X,
            {
                bonusView.translationX = if (collapsed) 0f else bonusView.measuredWidth.toFloat()
                bonusView.translationX
            }(),
            if (collapsed) bonusView.measuredWidth.toFloat() else 0f
        ).apply {
            startDelay = 60
            duration = 150
            animators.add(this)
        }

        ObjectAnimator.ofFloat(
            creditLabel, View.TRANSLATION_X,
            {
                creditLabel.translationX = if (collapsed) 0f else -creditLabel.measuredWidth.toFloat()
                creditLabel.translationX
            }(),
            if (collapsed) -creditLabel.measuredWidth.toFloat() else 0f
        ).apply {
            // The credit row moves in only 30ms, much faster than the 150ms of the other rows.
            duration = 30
            animators.add(this)
        }

        ObjectAnimator.ofFloat(
            creditView, View.TRANSLATION_X,
            {
                creditView.translationX = if (collapsed) 0f else creditView.measuredWidth.toFloat()
                creditView.translationX
            }(),
            if (collapsed) creditView.measuredWidth.toFloat() else 0f
        ).apply {
            duration = 30
            animators.add(this)
        }
    }

    /**
     * This gives the caret's translationY relative to top 0, where onLayout places it. In the
     * collapsed state the offset sits below the total amount. In the expanded state it sits below
     * the last balance row. For example, 12 + 20 + 50 + 6 + 4 gives 92px collapsed, with a 20px
     * label, a 50px total, and margins where dpToPx(12) is 12.
     */
    private fun computeCaretOffset(collapsed: Boolean): Float {
        var offset: Int
        if (collapsed) {
            offset = getLayoutParamsOf(availableLabel).topMargin +
                    availableLabel.measuredHeight +
                    totalView.measuredHeight +
                    getLayoutParamsOf(totalView).getVerticalMargins() +
                    getLayoutParamsOf(caret).topMargin
        } else {
            val creditBalanceHeight: Int = getCreditRowHeight()
            offset = getLayoutParamsOf(caret).topMargin +
                    mainBalanceView.measuredHeight +
                    getLayoutParamsOf(mainBalanceView).getVerticalMargins() +
                    divider.measuredHeight +
                    getLayoutParamsOf(divider).getVerticalMargins() +
                    bonusView.measuredHeight +
                    getLayoutParamsOf(bonusView).getVerticalMargins() +
                    creditBalanceHeight
        }
        return offset.toFloat()
    }

    /**
     * This adds the credit row's height only when a balance with a non-zero credit exists. A null
     * balance counts as Money.ZERO, so the row then adds 0.
     */
    private fun getCreditRowHeight(): Int {
        val creditBalance = balance?.creditBalance ?: Money.ZERO
        return if (creditBalance.isNotZero) {
            creditView.measuredHeight + getLayoutParamsOf(creditView).getVerticalMargins()
        } else {
            0
        }
    }

    /**
     * The view is centered across this view's full measured width, ignoring padding. For an 80px
     * child in a 360px view, left is 140.
     */
    private fun layoutCentered(view: View, top: Int) {
        val left = (measuredWidth - view.measuredWidth) / 2
        view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
    }

    private fun getLayoutParamsOf(view: View): LayoutParams = view.layoutParams as LayoutParams

    /**
     * The card fills the height between the paddings. The label and total are stacked from the top
     * using their top margins.
     */
    private fun layoutCollapsed() {
        card.layout(
            paddingLeft,
            paddingTop,
            paddingLeft + card.measuredWidth,
            measuredHeight - paddingBottom
        )

        // The total sits below the label, separated by its own top margin.
        var top = getLayoutParamsOf(availableLabel).topMargin
        layoutCentered(availableLabel, top)

        top += availableLabel.measuredHeight + getLayoutParamsOf(totalView).topMargin
        layoutCentered(totalView, top)

        // The top of the total amount is passed so the currency sign can be aligned to its
        // baseline.
        layoutCaret(top)
    }

    /**
     * The expanded views are laid out only in this state. After a switch to collapsed, they keep
     * their last frames while they fade out.
     */
    private fun layoutExpanded() {
        card.layout(
            paddingLeft,
            paddingTop,
            paddingLeft + card.measuredWidth,
            measuredHeight - paddingBottom
        )

        var top = getLayoutParamsOf(mainBalanceView).topMargin
        layoutRow(top, balanceLabel, mainBalanceView)

        // Advancing by the divider's top margin puts the 1px divider across the full card width,
        // between the main row and the bonus row.
        top += mainBalanceView.measuredHeight + getLayoutParamsOf(divider).topMargin
        divider.layout(
            card.left,
            top,
            card.right,
            top + divider.measuredHeight
        )
        top += divider.measuredHeight + getLayoutParamsOf(divider).bottomMargin
        layoutRow(top, bonusLabel, bonusView)

        // The credit row is placed only when a credit balance exists, matching the height counted
        // by getCreditRowHeight.
        val creditBalance = balance?.creditBalance ?: Money.ZERO
        if (creditBalance.isNotZero) {
            top += bonusView.measuredHeight
            layoutRow(top, creditLabel, creditView)
        }
    }

    /**
     * Despite the name, this places currencySymbol just right of the total amount, after its left
     * margin, with both texts sharing a baseline.
     */
    private fun layoutCaret(top: Int) {
        var left = totalView.left + totalView.measuredWidth
        left += getLayoutParamsOf(currencySymbol).leftMargin

        // If top is 40, totalView.baseline is 42, and the sign is 34px tall with baseline 27, then
        // baseline is 40 + 42 + 7 = 89. The sign's top is then 55, and its own baseline lands at
        // 82, which equals 40 + 42.
        val baseline = top + totalView.baseline + (currencySymbol.measuredHeight - currencySymbol.baseline)

        val translatedTop = baseline - currencySymbol.measuredHeight
        currencySymbol.layout(
            left,
            translatedTop,
            left + currencySymbol.measuredWidth,
            baseline
        )
    }

    /**
     * The value is right-aligned to the card edge minus its right margin. The label is
     * left-aligned from the card edge and shifted vertically so both texts share the value's
     * baseline.
     */
    private fun layoutRow(top: Int, label: TextView, value: TextView) {
        val right = card.right - getLayoutParamsOf(value).rightMargin
        value.layout(
            right - value.measuredWidth,
            top,
            right,
            top + value.measuredHeight
        )

        // If top is 100, the value's baseline is 30, and the label is 22px tall with baseline 17,
        // then baseline is 135. The label's top is then 113, so its text baseline falls at 130,
        // the same as the value's.
        val baseline: Int = top + value.baseline + (label.measuredHeight - label.baseline)
        val translatedTop: Int = baseline - label.measuredHeight
        val left: Int = card.left + getLayoutParamsOf(label).leftMargin
        label.layout(
            left,
            translatedTop,
            left + label.measuredWidth,
            baseline
        )
    }

    private fun newLayoutParams(
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): LayoutParams {
        return LayoutParams(width, height)
    }

    /**
     * Every child is measured whatever the current state, so the offsets and heights of both
     * states can be computed at any time. Widths are capped at the given width, while heights are
     * left unspecified.
     */
    private fun measureAllChildren(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight: Int = MeasureSpec.getSize(heightMeasureSpec)

        measureChild(availableLabel, maxWidth.atMostMeasureSpec, maxHeight.unspecifiedMeasureSpec)
        measureChild(totalView, maxWidth.atMostMeasureSpec, maxHeight.unspecifiedMeasureSpec)
        // The currency sign may use only the width left over after the total amount, because it is
        // placed on the same line.
        measureChild(
            currencySymbol,
            (maxWidth - totalView.measuredWidth).atMostMeasureSpec,
            maxHeight.unspecifiedMeasureSpec
        )
        measureChild(caret, maxWidth.atMostMeasureSpec, maxHeight.unspecifiedMeasureSpec)

        measureChild(balanceLabel, maxWidth.atMostMeasureSpec, maxHeight.unspecifiedMeasureSpec)
        measureChild(mainBalanceView, maxWidth.atMostMeasureSpec, maxHeight.unspecifiedMeasureSpec)
        // The divider is forced to exactly the full width and 1dp tall.
        measureChild(divider, maxWidth.exactlyMeasureSpec, dpToPx(1).exactlyMeasureSpec)
        measureChild(bonusLabel, maxWidth.atMostMeasureSpec, maxHeight.unspecifiedMeasureSpec)
        measureChild(bonusView, maxWidth.atMostMeasureSpec, maxHeight.unspecifiedMeasureSpec)
        measureChild(creditLabel, maxWidth.atMostMeasureSpec, maxHeight.unspecifiedMeasureSpec)
        measureChild(creditView, maxWidth.atMostMeasureSpec, maxHeight.unspecifiedMeasureSpec)

        measureChild(caret, maxWidth.atMostMeasureSpec, maxHeight.unspecifiedMeasureSpec)
    }

    override fun onClick(v: View) {
        delegate?.onDetailsClicked()
    }

    /**
     * Nothing is positioned until setCollapsed has run. The caret is laid out at top 0 and then
     * moved by translationY, so an animation only has to change that translation.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (!ready) {
            return
        }

        if (collapsed) {
            layoutCollapsed()
        } else {
            layoutExpanded()
        }

        layoutCentered(caret, 0)
        caret.translationY = computeCaretOffset(collapsed)

        if (ready) {
            layoutDone = true
        }
    }

    /**
     * This first computes the content height of the current state. It then sizes the card exactly
     * and reports containerHeight as the height. During a height animation, the reported height
     * follows the animator instead of the content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureAllChildren(widthMeasureSpec, heightMeasureSpec)

        val measuredHeight: Int
        if (collapsed) {
            // In the collapsed state, the height is the label, the total amount and the caret,
            // each with its vertical margins. In the expanded state, it is the main row, the
            // divider, the bonus row, the optional credit row and the caret.
            measuredHeight = availableLabel.measuredHeight +
                    getLayoutParamsOf(availableLabel).getVerticalMargins() +
                    totalView.measuredHeight +
                    getLayoutParamsOf(totalView).getVerticalMargins() +
                    caret.measuredHeight +
                    getLayoutParamsOf(caret).getVerticalMargins()
        } else {
            val creditHeight = getCreditRowHeight()
            measuredHeight = mainBalanceView.measuredHeight +
                    getLayoutParamsOf(mainBalanceView).getVerticalMargins() +
                    divider.measuredHeight +
                    getLayoutParamsOf(divider).getVerticalMargins() +
                    bonusView.measuredHeight +
                    getLayoutParamsOf(bonusView).getVerticalMargins() +
                    creditHeight +
                    caret.measuredHeight +
                    getLayoutParamsOf(caret).getVerticalMargins()
        }

        // The card gets the full width minus horizontal padding and exactly the content height.
        measureChild(card, (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight).exactlyMeasureSpec, measuredHeight.exactlyMeasureSpec)

        // The height animator is added only when a switch has prepared a set that has not started
        // yet and the height really changes. The set then plays the caret, fade, slide and height
        // animators together.
        if (!animating && animatorSet != null && containerHeight != measuredHeight) {
            // With only an end value given, the animator reads its start from getContainerHeight.
            ObjectAnimator.ofInt(this, "containerHeight", measuredHeight).apply {
                duration = 150
                animators.add(this)
            }

            animatorSet?.let { current ->
                current.playTogether(animators)
                current.start()
                animating = true
            }
        }

        // Before the first layout, or when no animation is running, containerHeight takes the new
        // height directly. For example, a balance that gains a credit row makes the view jump to
        // the taller height without animating.
        if (!layoutDone || (!animating && containerHeight != measuredHeight)) {
            containerHeight = measuredHeight
        }

        setMeasuredDimension(widthMeasureSpec, containerHeight)
    }

    /**
     * The first call applies the state at once, with no animation, and marks the view ready. Later
     * calls act only when the state changes. Repeating the same value does nothing.
     */
    fun setCollapsed(collapsed: Boolean) {
        if (!ready) {
            this.collapsed = collapsed

            val visibleViews = if (collapsed) collapsedViews else expandedViews
            for (view in visibleViews) {
                view.alpha = 1f
            }
            // An expanded start shows the caret already turned 180 degrees, matching the end value
            // of the animation.
            if (!this.collapsed) {
                caret.rotation = 180f
            }
            ready = true
            requestLayout()
        } else if (this.collapsed != collapsed) {
            this.collapsed = collapsed
            animateCollapse()
            requestLayout()
        }
    }

    /**
     * Setting a balance fills all the amount texts and shows the credit row only when the credit
     * is non-zero. A null balance leaves the old texts in place but still requests layout, so the
     * credit row stops counting toward the height.
     */
    var balance: Balance? = null
        set(balance) {
            field = balance
            balance?.let {
                totalView.text = it.totalBalance.format()

                mainBalanceView.text = SpanBuilder.formatTengeAmount(it.mainBalance)
                bonusView.text = SpanBuilder.formatTengeAmount(it.bonusBalance)
                creditView.text = SpanBuilder.formatTengeAmount(it.creditBalance)
                if (it.creditBalance.isNotZero) {
                    creditLabel.show()
                    creditView.show()
                } else {
                    creditLabel.hide()
                    creditView.hide()
                }
            }

            requestLayout()
        }

    /**
     * These are margin layout params with a helper that adds the top and bottom margins. Every
     * height and offset sum in this view uses that helper.
     */
    class LayoutParams : ViewGroup.MarginLayoutParams {
        constructor(width: Int, height: Int) : super(width, height)

        fun getVerticalMargins() = topMargin + bottomMargin
    }
}

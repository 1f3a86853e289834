/*
 * Builds a rounded card listing incoming bills under a header that holds a title and a count
 * badge, and reports a height that animates between sizes. setBills replaces the bill rows and the
 * dividers between them, updates the badge and arms a fresh, unstarted AnimatorSet. The next
 * onMeasure works out the target height and, if it differs from containerHeight, animates that
 * property. The property's setter requests layout on every frame. onLayout places the card,
 * header, header separator and rows only while bills exist; with none, the target height is 0. A
 * click on a row returns through onClick to the constructor's callback with that row's bill.
 */
package kz.velreno.ui.module.finances.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.DecelerateInterpolator
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.data.entity.payment.Bill
import kz.velreno.ui.base.util.atMostMeasureSpec
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createLayoutParams
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.exactlyMeasureSpec
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.horizontalPadding
import kz.velreno.ui.base.util.isVisible
import kz.velreno.ui.base.util.layoutAtPoint
import kz.velreno.ui.base.util.layoutToPadding
import kz.velreno.ui.base.util.setTextColorRes
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.toggle
import kz.velreno.ui.base.util.verticalPadding
import kz.velreno.ui.widget.Badge
import kz.velreno.ui.widget.customcardview.CustomCardView
import kz.velreno.ui.widget.loadingview.LoadingIndicator

class FinancesBillsContainer(context: Context, private val onBillClickedListener: (Bill) -> Unit) :
    ViewGroup(context), View.OnClickListener {

    private val card = CustomCardView(context)
    private val titleView = AppCompatTextView(context)
    private val badge = Badge(context)
    private val loadingIndicator = LoadingIndicator(context)
    private val separator = View(context)

    /**
     * True from the start of a height animation until its end listener runs. While true, onMeasure
     * starts no further animation.
     */
    private var animating = false

    /**
     * Written in onMeasure and read during layout. The header separator is placed at this y, and
     * the first row sits just below it.
     */
    private var headerHeight = 0

    /**
     * ObjectAnimator looks up this getter and setter by reflection from the name
     * "containerHeight", so they are kept from code shrinking. Each set requests layout, which
     * makes onMeasure report the new value on every frame.
     */
    @get:Keep
    @set:Keep
    var containerHeight = 0
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Non-null only between setBills and the end of the animation it arms. Once it is null,
     * onMeasure changes no heights until setBills runs again.
     */
    private var heightAnimator: AnimatorSet? = null

    /**
     * The bill rows and the dividers between them, in display order. onMeasure and onLayout stack
     * all of them.
     */
    private val billViews = mutableListOf<View>()

    var loading = false
        set(value) {
            // Only an actual change toggles views. The badge and the loading indicator take turns
            // in the same header slot.
            if (field != value) {
                field = value

                badge.toggle(field.not())

                loadingIndicator.toggle(field)
            }
        }

    init {
        // 4dp on the left, right and bottom, with no top padding, around the card.
        val padding = dpToPx(4)

        setPadding(padding, 0, padding, padding)

        with(card) {
            setRounded(true)

            this@FinancesBillsContainer.addView(
                card,
                this@FinancesBillsContainer.createLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            )
        }

        with(titleView) {
            setText(R.string.label_bills_incoming)

            setTextSizeSp(16)
            setTextColorRes(R.color.red)

            addView(this, createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        }

        with(badge) {
            setColorRes(R.color.red)
            setValue(0)

            addView(this, createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        }

        with(loadingIndicator) {
            setSize(dpToPxF(18))

            hide()

            addView(this)
        }

        with(separator) {
            setBackgroundColor(color(R.color.darkDividerColor))

            addView(this, createLayoutParams(MATCH_PARENT, dpToPx(1)))
        }
    }

    // Centers the title and the badge (or the loading indicator in its place) inside the header
    private fun layoutHeader() {
        val spacing = dpToPx(16)

        // Centres the title within headerHeight, measured from the top padding.
        val titleTop = paddingTop + (headerHeight - titleView.measuredHeight) / 2
        // Title, spacing and badge are centred as one group across the card width. For example,
        // card 360, title 100, badge 24 and spacing 16 give an offset from the card's left edge of
        // (360 - 100 - 24 - 16) / 2 = 110.
        val titleLeft = paddingLeft + (card.measuredWidth - titleView.measuredWidth - badge.measuredWidth - spacing) / 2

        layoutAtPoint(titleView, titleLeft, titleTop)

        val badgeTop = paddingTop + (headerHeight - badge.measuredHeight) / 2
        val badgeLeft = titleLeft + titleView.measuredWidth + spacing

        // Centring always uses the badge's measured width. When the badge is hidden, the loading
        // indicator takes its top-left point instead.
        if (badge.isVisible) {
            layoutAtPoint(badge, badgeLeft, badgeTop)
        } else {
            layoutAtPoint(loadingIndicator, badgeLeft, badgeTop)
        }

        // Inset by the card's left padding and sitting at y = headerHeight, directly under the
        // header.
        layoutAtPoint(separator, paddingLeft + card.paddingLeft, headerHeight)
    }

    /**
     * True whenever the last setBills received a non-empty list, because every bill adds a row.
     */
    fun hasBills() = billViews.isNotEmpty()

    override fun onClick(v: View) {
        when (v) {
            is FinancesBillView -> onBillClickedListener.invoke(v.bill)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // With no bills nothing is placed at all, and onMeasure then targets a height of 0.
        if (billViews.isNotEmpty()) {
            layoutToPadding(card)

            layoutHeader()

            // Each row, or divider, is placed directly under the previous one, starting below the
            // header separator.
            var currentTop = headerHeight + separator.measuredHeight

            billViews.forEach { view ->
                layoutAtPoint(view, paddingLeft + card.paddingLeft, currentTop)

                currentTop += view.measuredHeight
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0

        if (billViews.isNotEmpty()) {
            val headerSpacing = dpToPx(8)

            measureChild(titleView, widthMeasureSpec, heightMeasureSpec)

            measureChild(badge, widthMeasureSpec, heightMeasureSpec)

            measureChild(loadingIndicator, widthMeasureSpec, heightMeasureSpec)

            // For example, 8dp spacing twice (16), a badge 24 high and card vertical padding of 16
            // give 56. Only the badge's height counts here; the title's does not.
            headerHeight = headerSpacing * 2 + badge.measuredHeight + card.verticalPadding()

            measureChild(card, widthMeasureSpec, heightMeasureSpec)

            // The separator's width is the full width minus the card's horizontal padding, so it
            // fits inside the card.
            measureChild(
                separator,
                exactlyMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec) - card.horizontalPadding()),
                exactlyMeasureSpec(dpToPx(1))
            )

            height = headerHeight + separator.measuredHeight

            billViews.forEach {
                // Rows and dividers may take at most the card's inner width, and their heights add
                // up into the target.
                measureChild(it, atMostMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec) - card.horizontalPadding()), heightMeasureSpec)

                height += it.measuredHeight
            }

            // Leaves 8dp below the last row.
            height += dpToPx(8)
        }

        // The reported height is containerHeight, which is animated towards the measured height
        if (animating.not()) {
            // Before the first setBills, or after an animation has finished, there is no animator,
            // so containerHeight keeps its value; it starts at 0, which keeps the container
            // collapsed.
            heightAnimator?.let {
                if (containerHeight != height) {
                    // Animates from the current containerHeight to the target over 300ms, for
                    // example from 0 up to 200 when the first bills arrive, or back down to 0 when
                    // the list becomes empty.
                    it.playTogether(ObjectAnimator.ofInt(this, "containerHeight", height))

                    it.start()

                    animating = true
                }
            }
        }

        // The reported height is the animated value, not the height just computed.
        setMeasuredDimension(widthMeasureSpec, containerHeight)
    }

    fun setBills(bills: List<Bill>?) {
        billViews.clear()

        var i = 0

        // Removes the bill views and separators added before
        while (i < childCount) {
            // The index moves on only past kept children, because removeViewAt shifts the next
            // child into the same index. The header views and the untagged header separator are
            // kept.
            getChildAt(i).let { child ->
                if (child !is FinancesBillView && child.tag != "SEPARATOR") {
                    i++
                } else {
                    removeViewAt(i)
                }
            }
        }

        // For 3 bills this adds row, divider, row, divider, row to both the children and
        // billViews. A divider is also created for the last bill but is never added.
        bills?.let {
            it.forEachIndexed { index, bill ->
                FinancesBillView(context, bill)
                    .apply {
                        setOnClickListener(this@FinancesBillsContainer)

                        billViews.add(this)
                    }
                    .also { view ->
                        View(context)
                            .apply {
                                setBackgroundColor(color(R.color.darkDividerColor))

                                tag = "SEPARATOR"
                            }
                            .also { divider ->
                                addView(view, createLayoutParams(MATCH_PARENT, WRAP_CONTENT))

                                if (index < it.size - 1) {
                                    billViews.add(divider)

                                    addView(divider, createLayoutParams(MATCH_PARENT, dpToPx(1)))
                                }
                            }
                    }
            }
        }

        // Shows the number of bills, or 0 for null.
        badge.setValue(bills?.size ?: 0)

        // The old set is cancelled before the new one is assigned. Its end listener, which clears
        // heightAnimator and animating, therefore acts on the old state, and the new set is kept.
        heightAnimator?.let {
            it.setupEndValues()

            it.cancel()
        }

        // Left unstarted: onMeasure adds the height animation and starts it once it knows the
        // target.
        heightAnimator = AnimatorSet().apply {
            duration = 300L

            interpolator = DecelerateInterpolator()

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    heightAnimator = null

                    animating = false
                }
            })
        }
    }
}

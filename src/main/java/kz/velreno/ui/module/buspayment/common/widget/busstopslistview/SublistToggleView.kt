/*
 * Builds the toggle row shown between the first and last stops. The row holds a special
 * middle-type indicator, a count of the stops in between, a show or collapse label, a caret arrow
 * and the same bottom divider that stop rows use. setExpanded swaps the label and rotates the
 * arrow. The initialized flag makes the first call, made at the end of construction, apply its
 * state at once, while later changes are animated. The adapter calls setBusStopCount and
 * setExpanded on bind, and calls setExpanded again after each toggle.
 */
package kz.velreno.ui.module.buspayment.common.widget.busstopslistview

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.createWeightedLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setSelectableItemBackground
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.setTintRes
import kz.velreno.ui.base.util.string
import kz.velreno.ui.widget.StepIndicator

/**
 * The view only has a (Context) constructor, so it can be built from code but not inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
class SublistToggleView(context: Context)
    : FrameLayout(context)
{
    private val stepper: StepIndicator
    private val countView: AppCompatTextView
    private val labelView: AppCompatTextView
    private val arrowView: AppCompatImageView

    /**
     * Stays false until the first setExpanded call finishes, so that call skips both the early
     * return and the animation.
     */
    private var initialized = false

    /**
     * Holds the state last applied to the label and the arrow, which setExpanded compares against
     * to skip calls that change nothing.
     */
    private var expanded = false

    init {
        stepper = StepIndicator(context).apply {
            special = true
            type = 2
        }

        countView = AppCompatTextView(context).apply {
            setTextColor(color(R.color.colorAccent))
            setTextSizeSp(14)
        }

        labelView = AppCompatTextView(context).apply {
            setTextColor(color(R.color.textColorSubtleDark))
            setTextSizeSp(12)
        }

        arrowView = AppCompatImageView(context).apply {
            setImageResource(R.drawable.ic_caret_down)
            setTintRes(R.color.textColorSubtleDark)
        }
    }

    init
    {
        setSelectableItemBackground()

        val mainLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(stepper, createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT).apply {
                leftMargin = dpToPx(16)
                rightMargin = dpToPx(16)
            })
            // Zero width with weight 1 gives the count all the leftover width, which pushes the
            // label and the arrow to the right end of the row.
            addView(countView, createWeightedLinearLayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f).apply {
                topMargin = dpToPx(16)
                bottomMargin = dpToPx(16)
            })
            addView(labelView, createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                rightMargin = dpToPx(2)
            })
            addView(arrowView, createLinearLayoutParams(dpToPx(24),
                    dpToPx(24)).apply {
                topMargin = dpToPx(1)
                rightMargin = dpToPx(16)
            })
        }
        addView(mainLayout)

        val divider = View(context).apply {
            setBackgroundColor(color(R.color.darkDividerColor))
            layoutParams = createFrameLayoutParams(MATCH_PARENT,
                    dpToPx(1)).apply {
                leftMargin = dpToPx(40)
                gravity = Gravity.BOTTOM
            }
        }
        addView(divider)

        // Runs after every child view exists. Because initialized is still false, it sets the
        // collapsed label and a 0° arrow right away, even though expanded already equals false.
        setExpanded(false)
    }

    fun setBusStopCount(count: Int)
    {
        // getQuantityString picks the plural form that matches count and also formats count into
        // the text, so a count of 3 uses the form for 3.
        countView.text = context.resources.getQuantityString(R.plurals.plural_bus_stops,
                                                             count, count)
    }

    fun setExpanded(expanded: Boolean)
    {
        // Returns early when the state is unchanged, so rebinding a recycled row in the same state
        // does not restart the arrow animation.
        if (initialized && this.expanded == expanded) {
            return
        }

        labelView.setText(if (expanded) string(R.string.action_collapse)
                          else string(R.string.action_show))

        // A 180° turn flips the down caret to point up while the list is expanded.
        val rotationTo = if (expanded) 180f else 0f
        if (!initialized) {
            arrowView.rotation = rotationTo
        } else {
            // The animation runs from the arrow's current rotation, overshoots the target and
            // settles over 400ms; a ViewPropertyAnimator starts on its own without a start() call.
            arrowView
                .animate()
                .rotation(rotationTo)
                .setDuration(400)
                .setInterpolator(OvershootInterpolator())
        }
        // The state is stored only after the label and the arrow are updated, so the next call
        // compares against what is actually shown.
        this@SublistToggleView.expanded = expanded
        initialized = true
    }
}

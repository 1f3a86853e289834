/*
 * Builds one row of the bus stop list in code: a StepIndicator on the left, the stop name next to
 * it, and a 1dp divider along the bottom. The first init block creates the child views and the
 * second lays them out, so the two blocks must stay in this order. After construction, the adapter
 * calls setBusStop for the text and setStepperType for the indicator kind each time it binds the
 * row.
 */
package kz.velreno.ui.module.buspayment.common.widget.busstopslistview

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.data.entity.bus.BusStop
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.widget.StepIndicator

/**
 * The view only has a (Context) constructor, so it can be built from code but not inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
class BusStopItemView(context: Context)
    : FrameLayout(context)
{
    private val stepper: StepIndicator
    private val nameView: AppCompatTextView

    init {
        stepper = StepIndicator(context)
        nameView = AppCompatTextView(context).apply {
            setTextColor(color(R.color.textColorDark))
            setTextSizeSp(14)
        }
    }

    init {
        val mainLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // MATCH_PARENT height makes the indicator fill the whole row, and the row's height
            // comes from the name view plus its 16dp top and bottom margins.
            addView(stepper, createLinearLayoutParams(WRAP_CONTENT,
                    MATCH_PARENT).apply {
                leftMargin = dpToPx(16)
                rightMargin = dpToPx(16)
            })
            addView(nameView, createLinearLayoutParams(WRAP_CONTENT,
                    WRAP_CONTENT).apply {
                topMargin = dpToPx(16)
                bottomMargin = dpToPx(16)
                rightMargin = dpToPx(16)
            })
        }
        addView(mainLayout)

        val divider = View(context).apply {
            setBackgroundColor(color(R.color.darkDividerColor))
            layoutParams = createFrameLayoutParams(MATCH_PARENT,
                    dpToPx(1)).apply {
                // Gravity.BOTTOM pins the 1dp line to the bottom edge of the FrameLayout, and the
                // 40dp inset starts the line to the right of the row's left edge.
                leftMargin = dpToPx(40)
                gravity = Gravity.BOTTOM
            }
        }
        addView(divider)
    }

    fun setBusStop(busStop: BusStop)
    {
        nameView.text = busStop.name
    }

    /**
     * Values come from the adapter's getViewType: 1 for the first row, 2 for middle rows and 3 for
     * the last row.
     */
    fun setStepperType(type: Int)
    {
        stepper.type = type
    }
}

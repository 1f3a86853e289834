/*
 * Builds a card summarizing one bus from the BusInfo passed to the constructor. The card is a
 * bordered vertical column. It shows either a generic bus icon or the route number with a caption.
 * When a bus code is present, it also shows a registration plate pushed to the bottom. All content
 * is chosen once in init from busInfo, and nothing later rebuilds the children, so showing a
 * different bus needs a new instance.
 */
package kz.velreno.ui.module.buspayment.common.widget

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.setPadding
import kz.velreno.R
import kz.velreno.common.extensions.getScreenWidth
import kz.velreno.data.entity.bus.BusInfo
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setFontFamily
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.string
import kz.velreno.ui.widget.VehicleRegNumber
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A null busInfo is accepted and renders the same as one with neither route number nor bus code: a
 * gray border and the bus icon only.
 */
class BusInfoLayout(
    context: Context,
    private val busInfo: BusInfo?
) : LinearLayout(context) {

    init {
        setPadding(dpToPx(12))
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The minimum width is the smaller of 100dp and the screen width divided by 3.5. For
        // example, a 1080px screen at density 3 gives min(300, 309) = 300px.
        minimumWidth = min(
            dpToPx(100),
            (context.getScreenWidth() / 3.5f).roundToInt()
        )

        if (busInfo?.routeNumber == null) {
            setBackgroundResource(R.drawable.shape_rect_border_gray)
        } else {
            setBackgroundResource(R.drawable.shape_rect_border_bluish_text)
        }

        if (busInfo?.routeNumber == null) {
            addBusIcon(this)
        } else {
            addRouteNumber(this)
        }

        // This is gated on busCode, but the plate text comes from regNumber, which may still be
        // null.
        if (busInfo?.busCode != null) {
            addSpacer(this)
            addRegNumber(this)
        }
    }

    private fun addBusIcon(root: LinearLayout) {
        root.addView(
            AppCompatImageView(root.context).apply {
                setImageResource(R.drawable.ic_bus)
                adjustViewBounds = true
            }, root.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        )
    }

    private fun addRouteNumber(root: LinearLayout) {
        root.addView(
            AppCompatTextView(root.context).apply {
                text = busInfo?.routeNumber
                setTextSizeSp(36)
            }, root.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        )

        root.addView(
            AppCompatTextView(root.context).apply {
                text = string(R.string.label_bus)
                setTextSizeSp(12)
                gravity = Gravity.CENTER_HORIZONTAL
                setFontFamily(R.string.font_regular)
            }, root.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        )
    }

    /**
     * In this vertical layout the weight takes leftover height, so the plate added next sits at
     * the bottom when the card is taller than its content.
     */
    private fun addSpacer(root: LinearLayout) {
        root.addView(
            Space(root.context), root.createLinearLayoutParams(
                width = 0,
                height = WRAP_CONTENT,
                weight = 1f
            )
        )
    }

    private fun addRegNumber(root: LinearLayout) {
        root.addView(
            VehicleRegNumber(root.context).apply {
                number = busInfo?.regNumber
                setTextSize(14)
            },
            root.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        )
    }
}

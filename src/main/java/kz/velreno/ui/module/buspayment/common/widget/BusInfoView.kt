/*
 * Shows one bus as a horizontal row: a logo view built from the whole BusInfo on the left and a
 * vertical column of text on the right. setBus copies the values it needs into nullable
 * properties, then removes every child and rebuilds both parts from them, so each call replaces
 * the old content instead of adding to it. The properties must be set before rebuild runs, because
 * buildInfoLayout decides which rows to create from them.
 */
package kz.velreno.ui.module.buspayment.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.data.entity.bus.BusInfo
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setTextColorRes
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.widget.VehicleRegNumber

class BusInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var busInfo: BusInfo? = null
    private var regNumber: String? = null
    private var busCode: String? = null
    private var fareName: String? = null
    private var routeText: String? = null

    init {
        orientation = HORIZONTAL
        // Keeps the row at least 80dp tall even when the text column is short.
        minimumHeight = dpToPx(80)
    }

    private fun buildInfoLayout() {
        val infoLayout = LinearLayout(context).apply {
            orientation = VERTICAL

            // busCode wins over the registration number; the plate view is shown only when busCode
            // is null, even if regNumber is null too.
            if (busCode != null) {
                AppCompatTextView(context).apply {
                    text = busCode
                    setTextSizeSp(32)
                }.run {
                    addView(this, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                }
            } else {
                val numberView = VehicleRegNumber(context).apply {
                    number = regNumber
                    setTextSize(24)
                }
                addView(numberView, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }

            fareName?.let { fareText ->
                AppCompatTextView(context).apply {
                    text = fareText
                    setTextColorRes(R.color.textColorSubtleDark)
                    setTextSizeSp(14)
                }.run {
                    addView(this, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                }
            }

            // The weighted spacer takes the column's leftover height, so the route line sits at
            // the bottom with a 4dp margin while the code and fare rows stay on top.
            routeText?.let { route ->
                addSpacer(this)
                val routeView = AppCompatTextView(context).apply {
                    text = route
                    setTextSizeSp(14)
                }
                addView(routeView, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    bottomMargin = dpToPx(4)
                })
            }
        }

        // Full width here fills whatever the wrap-content logo, added first, leaves over.
        addView(infoLayout, createLinearLayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        })
    }

    private fun addCompanyLogo() {
        val logo = BusInfoLayout(context, busInfo)
        addView(logo, createLinearLayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
            rightMargin = dpToPx(16)
        })
    }

    /**
     * Width 0 with weight 1: in a vertical parent the weight hands out extra height, not width.
     */
    private fun addSpacer(parent: LinearLayout) {
        parent.addView(
            Space(parent.context), parent.createLinearLayoutParams(0, WRAP_CONTENT, 1f)
        )
    }

    private fun rebuild() {
        // The logo is added first, so it sits at the left of this horizontal row.
        addCompanyLogo()
        buildInfoLayout()
    }

    fun setBus(bus: BusInfo?) {
        // A null bus is ignored and leaves the current content on screen.
        if (bus == null) return
        busInfo = bus
        bus.routeNumber
        regNumber = bus.regNumber
        busCode = bus.busCode
        fareName = bus.fareName
        // routeText is set only when both endpoints are present, for example "A - B"; otherwise it is cleared.
        routeText = if (bus.startPoint != null && bus.endPoint != null) {
            "${bus.startPoint} - ${bus.endPoint}"
        } else {
            null
        }
        // Clearing first keeps repeated calls from stacking a second logo and column after the old
        // ones.
        removeAllViews()
        rebuild()
    }
}

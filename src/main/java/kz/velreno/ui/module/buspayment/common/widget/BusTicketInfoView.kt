/*
 * Shows a bought bus ticket as a horizontal row: a logo view built from the ticket on the left and
 * a text column on the right. setBusTicket copies the ticket's values into nullable properties,
 * clears every child and rebuilds, so each call replaces the old content. The column holds the bus
 * id or plate and an optional fare line at the top, and a seat time label with the formatted pay
 * date at the bottom, pushed there by a weighted spacer.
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
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.ui.base.util.appInjector
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.string
import kz.velreno.ui.widget.VehicleRegNumber
import org.threeten.bp.Instant

class BusTicketInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var busInfo: BusInfo? = null
    private var regNumber: String? = null
    private var busExternalId: String? = null
    private var fareName: String? = null
    private var payDate: Instant? = null

    /**
     * Resolved once when the view is built, not on each rebuild.
     */
    private val seatTimeLabel = string(R.string.label_bus_seat_time)

    init {
        orientation = HORIZONTAL
        minimumHeight = dpToPx(80)
    }

    private fun buildInfoLayout() {
        val infoLayout = LinearLayout(context).apply {
            orientation = VERTICAL

            // busExternalId wins over the plate; the plate view is used only when it is null.
            if (busExternalId != null) {
                AppCompatTextView(context).apply {
                    text = busExternalId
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
                    setTextSizeSp(16)
                }.run {
                    addView(this, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                }
            }

            // Always added, so the label and date sit at the bottom of the column with the id and
            // fare at the top.
            addSpacer(this)

            val labelView = AppCompatTextView(context).apply {
                text = seatTimeLabel
                setTextSizeSp(12)
            }
            addView(labelView, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                bottomMargin = dpToPx(4)
            })

            AppCompatTextView(context).apply {
                // payDate may be null here; it goes to the formatter unchanged.
                text = appInjector().dateFormatter.formatFullDate(payDate)
                setTextSizeSp(12)
            }.run {
                addView(this, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }
        }

        addView(infoLayout, createLinearLayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        })
    }

    private fun addCompanyLogo() {
        // Added before the column by rebuild, so it stays at the left, 16dp from the text.
        val logo = BusInfoLayout(context, busInfo)
        addView(logo, createLinearLayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
            rightMargin = dpToPx(16)
        })
    }

    private fun addSpacer(parent: LinearLayout) {
        parent.addView(
            Space(parent.context), parent.createLinearLayoutParams(0, WRAP_CONTENT, 1f)
        )
    }

    private fun rebuild() {
        addCompanyLogo()
        buildInfoLayout()
    }

    fun setBusTicket(bus: BusTicket?) {
        // A null ticket is ignored and the current content stays on screen.
        if (bus == null) return
        busInfo = bus
        bus.routeNumber
        regNumber = bus.regNumber
        busExternalId = bus.busExternalId
        fareName = bus.fareName
        payDate = bus.payDate

        // Clearing first keeps repeated calls from adding a second logo and column.
        removeAllViews()
        rebuild()
    }
}

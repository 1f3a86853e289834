/*
 * Draws a departure zone and an arrival zone with an arrow between them. Each zone is a ZoneLabel
 * showing a caption (label_from or label_into), a label_zone text, and a small colored square
 * holding the zone number. The two ZoneLabels are pinned to the left and right edges of a
 * FrameLayout, and the arrow floats at the bottom center. The four public setters only forward a
 * color or number to the matching ZoneLabel.
 */
package kz.velreno.ui.module.buspayment.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.string
import kz.velreno.ui.widget.ShapeLayout

class BusZonesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val departureZone = ZoneLabel(context, R.string.label_from)
    private val arrivalZone = ZoneLabel(context, R.string.label_into)

    private val arrowView = AppCompatImageView(context).apply {
        setImageResource(R.drawable.ic_arrow_right)
        adjustViewBounds = true
    }

    init {
        setPaddingSymmetricDp(24, 16)

        // Frame children may overlap; only these edge gravities keep the zones apart, so very wide
        // labels could run into the arrow.
        addView(departureZone, createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.LEFT
        })
        // The arrow has a fixed 12dp height, and adjustViewBounds lets its width follow the
        // image's aspect ratio. It sits 10dp above the bottom padding edge.
        addView(arrowView, createFrameLayoutParams(WRAP_CONTENT, dpToPx(12)).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = dpToPx(10)
        })
        addView(arrivalZone, createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.RIGHT
        })
    }

    fun setArrivalZoneColor(color: Int) {
        arrivalZone.setBadgeColor(color)
    }

    fun setArrivalZoneNumber(number: String?) {
        arrivalZone.setNumberText(number)
    }

    fun setDepartureZoneColor(color: Int) {
        departureZone.setBadgeColor(color)
    }

    fun setDepartureZoneNumber(number: String?) {
        departureZone.setNumberText(number)
    }

    /**
     * A horizontal row, LinearLayout's default orientation, made of a two-line text column
     * followed by a 32dp square number badge.
     */
    private class ZoneLabel(context: Context, labelRes: Int) : LinearLayout(context) {

        private val badge = ShapeLayout(context).apply {
            setRadius(dpToPxF(4))
        }

        private val numberView = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSizeSp(24)
        }

        init {
            LinearLayout(context).apply {
                orientation = VERTICAL
                addView(
                    AppCompatTextView(context).apply {
                        text = string(labelRes)
                        gravity = Gravity.START
                    }, createLinearLayoutParams(width = WRAP_CONTENT, height = WRAP_CONTENT)
                )
                addView(
                    AppCompatTextView(context).apply {
                        text = string(R.string.label_zone)
                        setTextSizeSp(24)
                        gravity = Gravity.START
                    }, createLinearLayoutParams(width = WRAP_CONTENT, height = WRAP_CONTENT)
                )
                this@ZoneLabel.addView(
                    this,
                    this@ZoneLabel.createLinearLayoutParams(width = WRAP_CONTENT, height = WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                )
            }

            numberView.includeFontPadding = false
            badge.addView(numberView, badge.createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            })
            // The badge bottom-aligns with the text column and sits 16dp to its right. No color is
            // set here, only through setBadgeColor.
            addView(
                badge,
                createLinearLayoutParams(width = dpToPx(32), height = dpToPx(32)).apply {
                    gravity = Gravity.BOTTOM
                    leftMargin = dpToPx(16)
                }
            )
        }

        fun setBadgeColor(color: Int) {
            badge.setColor(color)
        }

        /**
         * A null number leaves the badge empty, since TextView treats null text as empty.
         */
        fun setNumberText(number: String?) {
            numberView.text = number
        }
    }
}

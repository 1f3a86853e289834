/*
 * Shows one top-up method as a row: a rounded card holding the method's remote image, followed by
 * a column of title and subtitle lines for each active sub-method. setTopupMethod stores the image
 * path and the sub-method list, clears the row and calls populate. populate builds every child
 * view from those two fields.
 */
package kz.velreno.ui.widget.topupmethodview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.common.extensions.toAbsoluteUrl
import kz.velreno.data.entity.banking.TopupMethod
import kz.velreno.data.entity.banking.TopupMethodSubMethod
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.setTextColorRes
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.binding2.loadRemoteImage
import kz.velreno.ui.widget.customcardview.CustomCardView

class TopupMethodView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attributeSet, defStyle) {

    /**
     * Both fields are set by setTopupMethod just before populate reads them. The !! on subMethods
     * throws if populate runs while the list is null.
     */
    private var imagePath: String? = null
    private var subMethods: List<TopupMethodSubMethod>? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun populate() {
        CustomCardView(context)
            .also {
                it.setRounded(true)
                // The card gets 4 dp side padding, 1 dp top padding and 5 dp bottom padding.
                val paddingLRTB = it.dpToPx(4)
                val paddingTop = it.dpToPx(1)
                val paddingBottom = it.dpToPx(5)
                it.setPadding(paddingLRTB, paddingTop, paddingLRTB, paddingBottom)
            }
            .also { card ->
                AppCompatImageView(card.context)
                    .also {
                        it.loadRemoteImage(imagePath, null, true)
                    }
                    .also {
                        // -1 is MATCH_PARENT, so the image fills the card inside its padding,
                        // centred.
                        card.createFrameLayoutParams(-1, -1)
                            .apply { gravity = Gravity.CENTER }
                            .apply { card.addView(it, this) }
                    }
            }
            .also {
                val width = dpToPx(120)
                val height = dpToPx(70)
                // The card is always first in the row, fixed at 120 by 70 dp, with a 10 dp gap
                // before the text column.
                createLinearLayoutParams(width, height)
                    .apply { rightMargin = dpToPx(10) }
                    .apply { addView(it, this) }
            }

        LinearLayout(context)
            .also {
                it.orientation = VERTICAL
                for (method in subMethods!!) {

                    // Inactive sub-methods get no lines at all; if none are active, the column
                    // stays empty.
                    if (!method.active)
                        continue

                    AppCompatTextView(it.context)
                        .also { text ->
                            text.text = method.title
                            text.setTextSizeSp(14)
                            text.setTextColorRes(R.color.textColorDark)
                            // -2 is WRAP_CONTENT. Each active sub-method adds a 14 sp dark title
                            // and then a 12 sp gray subtitle, in that order.
                            it.addView(text, it.createLinearLayoutParams(-2, -2))
                        }

                    AppCompatTextView(it.context)
                        .also { text ->
                            text.text = method.subTitle
                            text.setTextSizeSp(12)
                            text.setTextColorRes(R.color.textColorDarkerGray)
                            it.addView(text, it.createLinearLayoutParams(-2, -2))
                        }
                }
            }
            .also {
                addView(it, createLinearLayoutParams(-2, -2))
            }
    }

    fun setTopupMethod(topupMethod: TopupMethod?) {
        // A null method leaves the view as it was.
        topupMethod ?: return

        imagePath = topupMethod.imagePath.toAbsoluteUrl()
        subMethods = topupMethod.methods

        // A view bound again shows only the new method.
        removeAllViews()
        populate()
    }
}

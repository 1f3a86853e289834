/*
 * Shows one bill as a row: the branch name above its creation time on the left, and the formatted
 * tenge amount on the right. onMeasure first sizes every text against the incoming width. It then
 * narrows the branch text to the width the amount leaves free. onLayout centres the amount and the
 * two-line text block vertically in the row. The row's height comes only from the text block plus
 * padding, so the amount is centred within that height.
 */
package kz.velreno.ui.module.finances.widget

import android.content.Context
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.binding2.setTextDateTime
import kz.velreno.data.entity.payment.Bill
import kz.velreno.text.format.SpanBuilder
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setSelectableItemBackground
import kz.velreno.ui.base.util.setTextSizeSp

class FinancesBillView(context: Context, val bill: Bill) : ViewGroup(context) {

    private val branchView = AppCompatTextView(context)
    private val dateView = AppCompatTextView(context)
    private val amountView = AppCompatTextView(context)

    init {
        setSelectableItemBackground()

        setPaddingSymmetricDp(16)

        with(branchView) {
            setTextSizeSp(18)

            text = bill.branchName

            addView(this, createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        }

        with(dateView) {
            setTextSizeSp(14)

            setTextColor(color(R.color.textColorSubtleDark))

            setTextDateTime(bill.createdAt)

            // The 4dp gap is read back in both onMeasure and onLayout through toBillLayoutParams,
            // so it has to stay a top margin on these params.
            addView(this, createLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = dpToPx(4)
            })
        }

        with(amountView) {
            setTextSizeSp(22)

            text = SpanBuilder.formatTengeAmount(bill.amount)

            addView(this, createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        }
    }

    /**
     * The cast holds because every child here is added with createLayoutParams, which builds this
     * class's LayoutParams.
     */
    private fun View.toBillLayoutParams() = layoutParams as LayoutParams

    private fun createLayoutParams(width: Int, height: Int) =
        LayoutParams(width, height)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // For example, a row 72 high and an amount 30 high give a top of (72 - 30) / 2 = 21. The
        // left edge is chosen so the amount's right side sits on the right padding.
        val amountTop = (measuredHeight - amountView.measuredHeight) / 2
        val amountLeft = measuredWidth - paddingRight - amountView.measuredWidth

        amountView.layout(
            amountLeft,
            amountTop,
            amountLeft + amountView.measuredWidth,
            amountTop + amountView.measuredHeight
        )

        // Height of the branch-plus-date block, used to centre it the same way the amount is
        // centred.
        val textHeight =
            branchView.measuredHeight + dateView.toBillLayoutParams().topMargin + dateView.measuredHeight

        val top = (measuredHeight - textHeight) / 2

        branchView.layout(paddingLeft, top, paddingLeft + branchView.measuredWidth, top + branchView.measuredHeight)

        val dateTop = top + branchView.measuredHeight + dateView.toBillLayoutParams().topMargin

        dateView.layout(paddingLeft, dateTop, paddingLeft + dateView.measuredWidth, dateTop + dateView.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The date and amount keep the sizes from this pass, and the branch is measured again
        // right after. For example, a width of 360 with an amount 100 wide, padding 16 on each
        // side and the 8dp gap gives the branch exactly 360 - 100 - 16 - 16 - 8 = 220. Its height
        // is unspecified, so a long name grows to more lines instead of running under the amount.
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        // The branch name takes the width left of the amount
        branchView.measure(
            makeMeasureSpec(
                View.MeasureSpec.getSize(widthMeasureSpec) - amountView.measuredWidth - paddingRight - paddingLeft - dpToPx(
                    8
                ),
                EXACTLY
            ), makeMeasureSpec(0, UNSPECIFIED)
        )

        // The row height is the vertical padding plus branch, gap and date; the amount's height is
        // not counted.
        dateView.toBillLayoutParams().let {
            setMeasuredDimension(
                widthMeasureSpec,
                paddingTop + paddingBottom + branchView.measuredHeight + it.topMargin + dateView.measuredHeight
            )
        }
    }

    /**
     * Adds only margin support, which the date's top gap needs.
     */
    class LayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height)
}

/*
 * Shows three tappable menu rows for cards, QR code and transfers in a vertical list, each
 * followed by an indented divider, with a small loading indicator overlaid in the top-right
 * corner. Each row is a horizontal icon-and-label layout whose click lands in onClick. onClick
 * maps the clicked row to one delegate call. The delegate is assigned from outside; while it is
 * null, taps do nothing.
 */
package kz.velreno.ui.module.finances.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.setSelectableItemBackground
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.setTintRes
import kz.velreno.ui.base.util.toggle
import kz.velreno.ui.widget.loadingview.LoadingIndicator

class PaymentMenuView(context: Context) : FrameLayout(context), View.OnClickListener {

    /**
     * Rows are built in property initialisers, which run before init, and they keep their identity
     * so that onClick can compare against them.
     */
    private val cardsRow = createRow(R.drawable.ic_bank_card, R.string.label_my_cards)
    private val qrRow = createRow(R.drawable.ic_qr_code, R.string.label_my_qr_code)
    private val transfersRow = createRow(R.drawable.ic_transfers, R.string.label_money_transfer)

    private val loadingIndicator = LoadingIndicator(context)

    var delegate: FinancesView.FinancesViewDelegate? = null

    init {
        setBackgroundColor(color(R.color.windowBackground))

        // Leaves 90dp of empty space below the last divider, inside the menu's own background.
        setPadding(0, 0, 0, dpToPx(90))

        with(LinearLayout(context)) {
            orientation = LinearLayout.VERTICAL

            addView(cardsRow)

            addView(createIndentedDivider())

            addView(qrRow)

            addView(createIndentedDivider())

            addView(transfersRow)

            addView(createIndentedDivider())

            this@PaymentMenuView.addView(this, createFrameLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }

        with(loadingIndicator) {
            setSize(dpToPxF(18))

            hide()

            // The top and right margins are both 18dp, which places the indicator over the
            // top-right of the first row.
            with(createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.RIGHT or Gravity.TOP

                rightMargin = dpToPx(18)
                topMargin = rightMargin
            }) {
                this@PaymentMenuView.addView(loadingIndicator, this)
            }
        }
    }

    private fun createDivider() = View(context).apply {
        setBackgroundColor(color(R.color.darkDividerColor))

        layoutParams = android.widget.FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(1)
        )
    }

    /**
     * The 56dp height is set as the row's own layoutParams, so it comes along when the row is
     * added without params.
     */
    private fun createRow(@DrawableRes iconRes: Int, @StringRes labelRes: Int) =
            LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL

                setOnClickListener(this@PaymentMenuView)

                setSelectableItemBackground()

                with(AppCompatImageView(context)) {
                    setImageResource(iconRes)

                    setTintRes(R.color.gray)

                    addView(
                            this,
                            createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                                // 18dp before the icon and 20dp between the icon and the label.
                                rightMargin = dpToPx(20)

                                leftMargin = dpToPx(18)
                            }
                    )
                }

                with(AppCompatTextView(context)) {
                    setText(labelRes)

                    setTextColor(color(R.color.black))

                    setTextSizeSp(16)

                    addView(this, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                }

                layoutParams = createFrameLayoutParams(MATCH_PARENT, dpToPx(56))
            }

    /**
     * The 60dp left margin makes each divider start to the right of the rows' left edge. The cast
     * holds because createDivider always sets FrameLayout params.
     */
    private fun createIndentedDivider() = createDivider().apply {
        (layoutParams as FrameLayout.LayoutParams).leftMargin = dpToPx(60)
    }

    /**
     * The clicked view is the row layout itself, matched by identity against the three rows.
     */
    override fun onClick(v: View) {
        when (v) {
            cardsRow -> delegate?.onMyCardsClicked()

            qrRow -> delegate?.onQrCodeClicked()

            transfersRow -> delegate?.onTransfersClicked()
        }
    }

    /**
     * Only shows or hides the indicator. FinancesView passes false whenever the bills container
     * has bills.
     */
    fun setLoading(value: Boolean) {
        loadingIndicator.toggle(value)
    }
}

/*
 * Assembles the finances screen. A pull-to-refresh scroll column holds the balance card, a top-up
 * button, the bills container and the payment menu, and a QR scanner button floats over the bottom
 * centre. Actions from its own buttons, the refresh gesture and the child views all go to a single
 * FinancesViewDelegate. The public setters push data and loading state down into the children.
 * setBillsLoading picks which child shows the spinner based on whether bills are currently listed.
 */
package kz.velreno.ui.module.finances.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kz.velreno.R
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.payment.Bill
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.drawable
import kz.velreno.ui.base.util.string
import kz.velreno.ui.widget.CustomSwipeRefreshLayout
import kz.velreno.ui.widget.buttons.Button

class FinancesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private val refreshLayout = CustomSwipeRefreshLayout(context)
    private val balanceCard = BalanceCardView(context)
    private val topUpButton = Button(context)
    /**
     * The lambda reads delegate at click time, so a delegate assigned later still receives bill
     * clicks.
     */
    private val billsContainer = FinancesBillsContainer(context) { bill ->
        delegate?.onBillClicked(bill)
    }
    private val paymentMenu = PaymentMenuView(context)

    val qrScannerButton = Button(context)

    /**
     * The setter hands the same delegate to the payment menu and the balance card, which call it
     * directly. Assigning null detaches them as well.
     */
    var delegate: FinancesViewDelegate? = null
        set(value) {
            field = value

            paymentMenu.delegate = value

            balanceCard.delegate = value
        }

    init {
        with(refreshLayout) {
            setOnRefreshListener(this@FinancesView)

            // The ScrollView has a white background, and the column inside it uses the main
            // background colour.
            with(ScrollView(context)) scrollView@{
                setBackgroundColor(Color.WHITE)

                with(LinearLayout(context)) layout@{
                    orientation = LinearLayout.VERTICAL

                    setBackgroundColor(color(R.color.mainBackground))

                    addView(balanceCard, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT))

                    with(topUpButton) {
                        setParams(
                            string(R.string.action_topup),
                            height = dpToPx(48)
                        )

                        setOnClickListener(this@FinancesView)

                        // 16dp margins on the left and right, and 8dp below, before the bills
                        // container.
                        this@layout.addView(
                            this,
                            createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT)
                                .apply { setMargins(dpToPx(16), 0, dpToPx(16), dpToPx(8)) }
                        )
                    }

                    addView(billsContainer, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT))

                    addView(paymentMenu, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT))

                    this@scrollView.addView(this, createFrameLayoutParams(MATCH_PARENT, WRAP_CONTENT))
                }
                // The scroll view fills the refresh layout, so the pull gesture covers the whole
                // column.
                refreshLayout.addView(this, refreshLayout.createLayoutParams(MATCH_PARENT, MATCH_PARENT))
            }

            this@FinancesView.addView(this, this@FinancesView.createFrameLayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        // Added to the FrameLayout after the refresh layout, so it is drawn above the scrolling
        // content and stays fixed 24dp above the bottom centre while the column scrolls.
        with(qrScannerButton) {
            setParams(
                string(R.string.action_scan_qr),
                iconRes = R.drawable.ic_qr_code,
                tintColor = Color.WHITE,
                backgroundDrawable = drawable(R.drawable.gradient_qr_reader_horizontal) as GradientDrawable,
                iconGravity = 2,
                height = dpToPx(48),
                horizontalPadding = dpToPx(32)
            )

            setOnClickListener(this@FinancesView)

            with(createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT)) {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

                bottomMargin = dpToPx(24)

                this@FinancesView.addView(qrScannerButton, this)
            }
        }
    }

    override fun onRefresh() {
        delegate?.onRefresh()
    }

    /**
     * Only the two buttons registered in init reach this method; the bills and the menu rows
     * report through their own listeners.
     */
    override fun onClick(v: View) {
        when (v) {
            topUpButton -> delegate?.onTopUpClicked()

            // Passes the button view itself to the delegate.
            qrScannerButton -> delegate?.onQrScannerClicked(qrScannerButton)
        }
    }

    fun setBalance(balance: Balance?) {
        balanceCard.balance = balance
    }

    fun setBalanceViewCollapsed(value: Boolean) {
        balanceCard.setCollapsed(value)
    }

    fun setBills(bills: List<Bill>?) {
        billsContainer.setBills(bills)
    }

    fun setBillsLoading(value: Boolean) {
        // With bills listed, true shows the spinner in the bills header in place of the badge and
        // hides the menu's spinner. With no bills, the menu's top-right spinner shows and the
        // container's spinner is forced off. hasBills reflects the last setBills, so bills should
        // be set before the loading state for the spinner to land in the right place.
        if (billsContainer.hasBills()) {
            billsContainer.loading = value

            paymentMenu.setLoading(false)
        } else {
            billsContainer.loading = false

            paymentMenu.setLoading(value)
        }
    }

    fun setRefreshing(value: Boolean) {
        refreshLayout.setRefreshing(value)
    }

    /**
     * This view calls onRefresh, onTopUpClicked, onQrScannerClicked and onBillClicked. The payment
     * menu calls onMyCardsClicked, onQrCodeClicked and onTransfersClicked, and the balance card
     * receives the same delegate.
     */
    interface FinancesViewDelegate {
        fun onQrScannerClicked(v: View?)

        fun onQrCodeClicked()

        fun onRefresh()

        fun onTopUpClicked()

        fun onDetailsClicked()

        fun onBillClicked(bill: Bill)

        fun onMyCardsClicked()

        fun onTransfersClicked()
    }
}

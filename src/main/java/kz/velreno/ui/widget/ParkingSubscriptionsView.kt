/*
 * Lays out parking subscription cards in a two-column grid inside a vertical LinearLayout.
 * setSubscriptions creates one horizontal row per pair of entries and calls addSubscriptionCard
 * for each entry, which builds a card and appends it to that row. A card without a promo gets a
 * blue-bordered box on a white rounded backing. A card with a promo gets a green-bordered box and
 * a badge over its top edge. Rows are appended after any children the view already holds, and
 * setSubscriptions removes none of them.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.data.entity.parking.ParkingSubscription
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.drawable
import kz.velreno.ui.base.util.setFontFamily
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.binding2.setMoneyText

class ParkingSubscriptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Builds the card with nested FrameLayout and LinearLayout wrappers and adds it to parent.
     * Width 0 with weight 1 makes cards in the same row split the row width equally.
     */
    private fun addSubscriptionCard(parent: LinearLayout, subscription: ParkingSubscription) {
        // A null promo picks the plain card. Any non-null promo text, even an empty one, picks the
        // badged layout.
        if (subscription.promo == null) {
            FrameLayout(parent.context).apply {
                // The outer frame gives the white rounded backing. The inner column draws the blue
                // border over it.
                background = this.drawable(R.drawable.shape_rect_white_rounded)
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    background = this.drawable(R.drawable.shape_rect_border_blue_rounded)
                    setPaddingSymmetricDp(16, 16)
                    addView(AppCompatTextView(context).apply {
                        text = subscription.duration
                        setTextSizeSp(18)
                        setFontFamily(R.string.font_medium)
                    }, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        // The duration and cost texts have only their own margins between them, so
                        // this 25dp sets the vertical gap on plain cards.
                        bottomMargin = dpToPx(25)
                    })
                    addView(AppCompatTextView(context).apply {
                        setMoneyText(subscription.cost)
                        setTextSizeSp(18)
                        setFontFamily(R.string.font_medium)
                    }, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        bottomMargin = dpToPx(16)
                    })
                }.also {
                    // The inner column fills the frame's width, so its centered texts sit in the
                    // middle of the card.
                    addView(it, createFrameLayoutParams(MATCH_PARENT, WRAP_CONTENT))
                }
            }.let { card ->
                parent.addView(card, parent.createLinearLayoutParams(0, WRAP_CONTENT, 1F).apply {
                    leftMargin = parent.dpToPx(8)
                    rightMargin = parent.dpToPx(8)
                    // The plain card has no 16dp badge area inside it, so this outer top margin
                    // pushes its bordered box down. It then lines up with a promo card's box,
                    // which the inner margin below offsets by 16dp.
                    topMargin = parent.dpToPx(16)
                    bottomMargin = parent.dpToPx(4)
                })
            }
        } else {
            FrameLayout(parent.context).apply {
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    background = this.drawable(R.drawable.shape_rect_border_green_rounded)
                    setPaddingSymmetricDp(16, 16)
                    addView(AppCompatTextView(context).apply {
                        text = subscription.duration
                        setTextSizeSp(18)
                        setFontFamily(R.string.font_medium)
                    }, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        // The extra 16dp top margin keeps the duration text clear of the badge
                        // that overlaps the box's top edge.
                        topMargin = dpToPx(16)
                        bottomMargin = dpToPx(8)
                    })
                    addView(AppCompatTextView(context).apply {
                        setMoneyText(subscription.cost)
                        setTextSizeSp(18)
                        setFontFamily(R.string.font_medium)
                    }, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        bottomMargin = dpToPx(16)
                    })
                }.also { linearLayout ->
                    addView(linearLayout, createFrameLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        // The bordered box starts 16dp below the frame's top. The badge, with no
                        // top margin, sits across that boundary.
                        topMargin = dpToPx(16)
                    })
                }

                // Promo badge overlapping the top edge of the card
                FrameLayout(context).apply {
                    // The badge is added after the bordered box. A FrameLayout draws children in
                    // the order they were added, so the badge paints over the border.
                    background = this.drawable(R.drawable.shape_rect_green_round)
                    addView(AppCompatTextView(context).apply {
                        text = subscription.promo
                        setTextColor(this.color(R.color.white))
                    }, createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        setMargins(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8))
                    })
                }.also {
                    // Only horizontal centering is set, so the badge stays pinned to the frame's
                    // top.
                    addView(it, createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                    })
                }
            }.let { card ->
                parent.addView(card, parent.createLinearLayoutParams(0, WRAP_CONTENT, 1F).apply {
                    leftMargin = parent.dpToPx(8)
                    rightMargin = parent.dpToPx(8)
                    bottomMargin = parent.dpToPx(4)
                })
            }
        }
    }

    /**
     * Row count is size divided by two, rounded up. For example, 5 subscriptions give 2 + 1 = 3
     * rows and 4 give 2. An empty list adds no rows.
     */
    fun setSubscriptions(subscriptions: List<ParkingSubscription>) {
        // Two cards per row
        for (i in 0 until if (subscriptions.size % 2 == 0) subscriptions.size / 2 else (subscriptions.size / 2) + 1) {
            LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                for (j in 0 until 2) {
                    // For row i the slots are 2i and 2i+1. With 5 entries, row 2 tries 4 and 5,
                    // and 5 is skipped.
                    val index = i * 2 + j
                    // An odd count leaves a single card in the last row
                    if (index < subscriptions.size) {
                        // A lone card in the last row is the only weighted child of its row, so it
                        // takes the full width.
                        addSubscriptionCard(this, subscriptions[index])
                    }
                }
                // Inside apply, this is the row, so the outer view must be named to add the row to
                // it.
                this@ParkingSubscriptionsView.addView(
                    this,
                    this@ParkingSubscriptionsView.createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
            }
        }
    }

    override fun onClick(v: View?) {
    }

}

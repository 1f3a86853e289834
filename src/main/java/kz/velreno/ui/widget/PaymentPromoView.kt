/*
 * Shows a promo banner: a cropped remote image fills the frame behind a column of controls. At the
 * top is a title row with a rules link, and below it is a white rounded row with a label and a
 * CustomSwitch. The view listens to its own children. Clicking the rules text runs the stored
 * Runnable, and clicking the white row flips the switch. Every switch change reported to the view
 * triggers the checked-changed callback. setPaymentPromo fills the title and image and restores
 * the switch state from the promo.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.data.entity.payment.PaymentPromo
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.createRelativeLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setPaddingDp
import kz.velreno.ui.base.util.string
import kz.velreno.binding2.loadRemoteImage

class PaymentPromoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * The image is added first so the controls column draws over it.
     */
    private val imageView = AppCompatImageView(context)
    private val titleView = AppCompatTextView(context)

    private val rulesView = AppCompatTextView(context)

    private val container = RelativeLayout(context)

    private val switchView = CustomSwitch(context)

    /**
     * Runs only for clicks on rulesView. A null value makes those clicks do nothing.
     */
    private var rulesClickListener: Runnable? = null

    init {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(imageView, createFrameLayoutParams(MATCH_PARENT, MATCH_PARENT))
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            RelativeLayout(context).apply {
                titleView.setTextColor(titleView.color(R.color.white))
                createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    rightMargin = dpToPx(16)
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    // The id 1 is assigned to rulesView only below. RelativeLayout resolves rules
                    // when it lays out its children, so the order of these calls does not matter.
                    // The title's width stops at the rules text, minus this 16dp margin.
                    addRule(RelativeLayout.LEFT_OF, 1)
                    addView(titleView, this)
                }
                rulesView.apply {
                    // Referenced by the title's LEFT_OF rule
                    id = 1
                    text = string(R.string.label_rules)
                    setTextColor(this.color(R.color.white))
                    setOnClickListener(this@PaymentPromoView)
                }.let { view ->
                    createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        leftMargin = dpToPx(8)
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        addView(view, this)
                    }
                }
            }.also { relativeLayout ->
                createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    bottomMargin = dpToPx(32)
                    addView(relativeLayout, this)
                }
            }

            container.apply {
                setBackgroundResource(R.drawable.shape_rect_white_rounded)
                setPaddingDp(16, 8, 8, 8)
                // Lets children such as the switch draw into the 8dp padding instead of being
                // clipped at its edge.
                clipToPadding = false
                // Clicks anywhere on the white row, not only on the switch, reach onClick, which
                // toggles the switch.
                setOnClickListener(this@PaymentPromoView)
                AppCompatTextView(context).apply {
                    text = string(R.string.label_participate_promo)
                    setTextColor(Color.BLACK)
                }.let { view ->
                    createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        container.addView(view, this)
                    }
                }
                // The switch reports its changes to this view, which forwards them through
                // checkedChangedListener.
                switchView.setOnCheckedChangeListener(this@PaymentPromoView)
                createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    container.addView(switchView, this)
                }
            }.also { relativeLayout ->
                addView(relativeLayout, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }
        }.also {
            // The column is inset 16dp on every side. The image uses MATCH_PARENT, so it fills the
            // whole frame behind the inset controls.
            createFrameLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16))
                addView(it, this)
            }
        }
    }

    /**
     * This is only stored and returned by the getter. The switch state is read live from
     * switchView, not from this object.
     */
    private var paymentPromo: PaymentPromo? = null

    private var checkedChangedListener: (() -> Unit)? = null

    override fun onClick(v: View) {
        // The two sources are told apart by reference identity. A click from any other view is
        // ignored.
        if (v === rulesView) {
            rulesClickListener?.run()
        } else if (v === container) {
            // The toggle goes through setChecked, so the new state reaches the switch and any
            // change it reports flows into onCheckedChanged.
            setChecked(!isChecked())
        }
    }

    fun isChecked() = switchView.isChecked()

    fun setChecked(checked: Boolean) {
        this.switchView.setChecked(checked)
    }

    fun getPaymentPromo(): PaymentPromo? {
        return paymentPromo
    }

    fun setPaymentPromo(paymentPromo: PaymentPromo?) {
        this.paymentPromo = paymentPromo
        // A null promo only clears the stored reference. The title, image and switch keep whatever
        // they showed before.
        if (paymentPromo != null) {
            titleView.text = paymentPromo.text
            imageView.loadRemoteImage(paymentPromo.imageUrl, null, false)
            // With no previous choice recorded, the switch defaults to checked.
            setChecked(paymentPromo.previousChoice ?: true)
        }
    }

    fun getOnRulesClick(): Runnable? = rulesClickListener

    fun setOnRulesClick(rulesClickListener: Runnable?) {
        this.rulesClickListener = rulesClickListener
    }

    /**
     * The callback takes no arguments, so a listener must call isChecked() to learn the new state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        checkedChangedListener?.invoke()
    }

    fun getOnCheckedChangedListener() = checkedChangedListener

    fun setOnCheckedChangedListener(listener: (() -> Unit)?) {
        checkedChangedListener = listener
    }
}

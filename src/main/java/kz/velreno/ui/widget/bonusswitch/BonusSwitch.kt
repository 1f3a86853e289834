/*
 * A clickable row that lets the user turn bonus payment on, showing a title, the available bonus
 * amount and a switch. Setting balance refreshes the amount text and enables the row and switch
 * only when the bonus balance is above zero. A click on the row flips the switch. Every checked
 * change, whether from a click or from setChecked, calls onCheckedChangedListener with no
 * arguments, so callers read isChecked themselves.
 */
package kz.velreno.ui.widget.bonusswitch

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.createWeightedLinearLayoutParams
import kz.velreno.ui.base.util.setBold
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setSelectableItemBackground
import kz.velreno.ui.base.util.setTextColorRes
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.string
import kz.velreno.ui.widget.CustomSwitch

class BonusSwitch @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private val titleView = AppCompatTextView(context)
    private val amountView = AppCompatTextView(context)

    private val switchView = CustomSwitch(context)

    /**
     * Null is treated as a zero bonus balance in both updates.
     */
    var balance: Balance? = null
        set(value) {
            field = value
            updateEnabledState()
            updateAmountText()
        }

    /**
     * Called on each checked change; the new state is read through isChecked.
     */
    var onCheckedChangedListener: (() -> Unit)? = null

    init {
        setSelectableItemBackground()
        clipToPadding = false

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPaddingSymmetricDp(24, 16)
        // The row itself is the click listener, and onClick flips the switch.
        setOnClickListener(this)

        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            titleView.apply {
                setBold(true)
                setTextSizeSp(16)
                setText(R.string.action_pay_with_bonuses)
            }
            addView(titleView, createLinearLayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT))
            // balance is still null here, so this first text shows a zero amount.
            updateAmountText()
            addView(amountView, createLinearLayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT))
        }, createWeightedLinearLayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        switchView.apply {
            // The switch starts disabled until updateEnabledState finds a positive bonus balance.
            isEnabled = false
            setOnCheckedChangeListener(this@BonusSwitch)
        }
        addView(switchView, createLinearLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT))
        updateEnabledState()
        updateAmountText()
    }

    private fun updateAmountText() {
        amountView.text = string(R.string.label_available_amount,
                (balance?.bonusBalance ?: Money.ZERO).format())
    }

    private fun updateEnabledState() {
        if ((balance?.bonusBalance ?: Money.ZERO) > Money.ZERO) {
            titleView.setTextColorRes(R.color.black)
            amountView.setTextColorRes(R.color.black)
            switchView.isEnabled = true
            // With no bonus, isClickable false keeps row taps from reaching onClick, so tapping
            // the row cannot toggle the switch.
            isClickable = true
        } else {
            titleView.setTextColorRes(R.color.textColorSubtleDark)
            amountView.setTextColorRes(R.color.textColorSubtleDark)
            switchView.isEnabled = false
            isClickable = false
        }
    }

    fun isChecked() = switchView.isChecked

    fun setChecked(checked: Boolean) {
        // Setting a different state fires onCheckedChanged just like a user toggle, whether or not
        // the switch is enabled.
        switchView.isChecked = checked
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onCheckedChangedListener?.invoke()
    }

    override fun onClick(v: View?) {
        switchView.isChecked = !switchView.isChecked
    }
}

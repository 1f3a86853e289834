/*
 * SwitchCompat using the app's switchStyle attribute; the checked-change override only forwards to
 * the superclass.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import kz.velreno.R

class CustomSwitch @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : SwitchCompat(context, attrs, R.attr.switchStyle) {

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(listener)
    }
}

/*
 * Two-way binding of a CustomSwitch's checked state; the listener asks data binding to read
 * isChecked again after every checked change.
 */
@file:JvmName("SwitchBindings")

package kz.velreno.binding2

import androidx.databinding.InverseBindingListener
import kz.velreno.ui.widget.CustomSwitch

fun CustomSwitch.isChecked(): Boolean {
    return isChecked
}

fun CustomSwitch.setChecked(isChecked: Boolean) {
    setChecked(isChecked)
}

fun CustomSwitch.setCheckedListener(listener: InverseBindingListener) {
    setOnCheckedChangeListener { _, _ -> listener.onChange() }
}

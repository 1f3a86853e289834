/*
 * Binding adapters for BonusSwitch: balance and checked state go in. The switch's change callback
 * is wired to an InverseBindingListener, so a two-way binding reads the new state back through
 * isBonusSwitchChecked.
 */
@file:JvmName("BonusSwitchBindingKt")

package kz.velreno.ui.widget.bonusswitch

import androidx.databinding.InverseBindingListener
import kz.velreno.data.entity.core.Balance

fun isBonusSwitchChecked(bonusSwitch: BonusSwitch): Boolean = bonusSwitch.isChecked()

fun bindBalance(bonusSwitch: BonusSwitch, balance: Balance?) {
    bonusSwitch.balance = balance
}

fun bindChecked(bonusSwitch: BonusSwitch, checked: Boolean) {
    bonusSwitch.setChecked(checked)
}

fun bindOnCheckedChangedListener(bonusSwitch: BonusSwitch, listener: InverseBindingListener) {
    bonusSwitch.onCheckedChangedListener = {
        listener.onChange()
    }
}

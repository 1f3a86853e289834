package kz.velreno.ui.widget.listener

import kz.velreno.dialog.TitledOption

/**
 * Told when the user picks an option in a Select's picker.
 */
fun interface OptionSelectedListener {
    fun onOptionSelected(option: TitledOption?)
}

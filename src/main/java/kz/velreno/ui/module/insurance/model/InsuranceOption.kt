package kz.velreno.ui.module.insurance.model

import kz.velreno.dialog.TitledOption

/**
 * Wraps a key and label as a TitledOption. getOptionId reports optionKey.
 */
class InsuranceOption(val optionKey: Int, private val label: String) : TitledOption {

    override fun getOptionId(): Int = optionKey

    override fun getTitle(): String = label

}

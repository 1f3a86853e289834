/*
 * Adapts an integer key and a label to TitledOption as optionId and title.
 */
package kz.velreno.ui.module.insurance.model

import kz.velreno.dialog.TitledOption

class InsuranceOption(val optionKey: Int, private val label: String) : TitledOption {

    override val optionId: Int
        get() = optionKey

    override val title: String
        get() = label

}

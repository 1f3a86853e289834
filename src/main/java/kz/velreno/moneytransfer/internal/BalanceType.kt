/*
 * Selectable balance option that pairs a balance id with its display title.
 */
package kz.velreno.moneytransfer.internal

import kz.velreno.dialog.TitledOption

data class BalanceType(override val optionId: Int,
                       override val title: String) : TitledOption {

}

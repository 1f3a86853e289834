/*
 * Lets the activity report whether an intent supplied a selection.
 */
package kz.velreno.ui.module.gaspayment

import kz.velreno.navigation.BaseView

interface GasPaymentView : BaseView {
    val isSelectionReceived: Boolean
}

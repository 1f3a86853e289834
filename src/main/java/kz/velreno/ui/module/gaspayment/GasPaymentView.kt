package kz.velreno.ui.module.gaspayment

import kz.velreno.ui.base.view.BaseView

interface GasPaymentView : BaseView {
    val isSelectionReceived: Boolean
}

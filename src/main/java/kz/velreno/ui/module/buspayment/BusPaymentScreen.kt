package kz.velreno.ui.module.buspayment

import kz.velreno.navigation.BaseView

interface BusPaymentScreen : BaseView {
    fun enableSecureFlag()

    /**
     * True once the launch intent gave a bus without its own id, with a QR code.
     */
    val hasBusFare: Boolean

    fun hideKeyboard()

    /**
     * The route search was submitted: the keyboard goes away so the list can be seen.
     */
    fun startRefresh()
}

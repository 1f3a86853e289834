package kz.velreno.ui.module.gaspayment.stations

import kz.velreno.R
import kz.velreno.binding.AppBarPagerBinding
import kz.velreno.ui.module.gaspayment.view.GasPaymentBaseScreen

class GasPaymentStationsFragment : GasPaymentBaseScreen<AppBarPagerBinding, QrPaymentPresenter>() {

    override val layoutId: Int
        get() = R.layout.view_gas_payment_stations

    /**
     * The presenter comes from gasPaymentInjector instead of being built here, so its dependencies are
     * supplied there.
     */
    override fun createPresenter(): QrPaymentPresenter {
        return gasPaymentInjector.homeComponent()
    }
}

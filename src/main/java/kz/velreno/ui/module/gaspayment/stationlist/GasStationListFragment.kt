package kz.velreno.ui.module.gaspayment.stationlist

import kz.velreno.R
import kz.velreno.binding.ExpandableRepeaterBinding
import kz.velreno.ui.module.gaspayment.view.GasPaymentBaseScreen

class GasStationListFragment : GasPaymentBaseScreen<ExpandableRepeaterBinding, StationListPresenter>() {

    override val layoutId: Int
        get() = R.layout.view_gas_payment_stations_list

    /**
     * The presenter comes from gasPaymentInjector, which also creates the QR screen's presenter.
     */
    override fun createPresenter(): StationListPresenter {
        return gasPaymentInjector.listComponent()
    }
}

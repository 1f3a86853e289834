/*
 * Hosts the coupon transfer form screen, binding view_gas_coupon_transfer_form and taking its
 * TransferFormPresenter from the main injector.
 */
package kz.velreno.gascoupon.transfer

import kz.velreno.R
import kz.velreno.binding.InfoBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class TransferFormFragment : MainActivityScopedFragment<InfoBinding, TransferFormPresenter>() {

    override val layoutId = R.layout.view_gas_coupon_transfer_form

    override fun createPresenter() = mainInjector.getGasCouponsFormFeature()

}

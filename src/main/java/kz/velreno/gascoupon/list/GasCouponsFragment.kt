/*
 * Hosts the gas coupon list screen: it binds the view_gas_coupons layout and takes its
 * GasCouponsPresenter from the main injector.
 */
package kz.velreno.gascoupon.list

import kz.velreno.R
import kz.velreno.binding.ViewGasCouponsBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class GasCouponsFragment : MainActivityScopedFragment<ViewGasCouponsBinding, GasCouponsPresenter>() {

    override val layoutId = R.layout.view_gas_coupons

    override fun createPresenter() = mainInjector.getGasCouponsFeature()

}

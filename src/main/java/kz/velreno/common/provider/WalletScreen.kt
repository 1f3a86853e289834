package kz.velreno.common.provider

import kz.velreno.R
import kz.velreno.binding.PagerBinding2
import kz.velreno.ui.module.main.MainActivityScopedFragment

/**
 * The presenter comes from mainInjector rather than being constructed here.
 */
class WalletScreen : MainActivityScopedFragment<PagerBinding2, WalletPresenter>() {

    override val layoutId = R.layout.view_wallet

    override fun createPresenter() = mainInjector.getWalletFeature()
}

/*
 * Inflates view_wallet through ViewWalletBinding and gets its presenter from
 * mainInjector.getWalletFeature, leaving lifecycle handling to MainActivityScopedFragment.
 */
package kz.velreno.common.provider

import kz.velreno.R
import kz.velreno.binding.ViewWalletBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class WalletScreen : MainActivityScopedFragment<ViewWalletBinding, WalletPresenter>() {

    override val layoutId = R.layout.view_wallet

    override fun createPresenter() = mainInjector.getWalletFeature()
}

/*
 * Inflates view_withdrawal_options through ViewWithdrawalOptionsBinding and gets its presenter
 * from mainInjector.getWithdrawalFeature, with lifecycle left to MainActivityScopedFragment.
 */
package kz.velreno.withdrawal

import kz.velreno.R
import kz.velreno.binding.ViewWithdrawalOptionsBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class WithdrawalScreen : MainActivityScopedFragment<ViewWithdrawalOptionsBinding, WithdrawalPresenter>() {

    override val layoutId = R.layout.view_withdrawal_options

    override fun createPresenter() = mainInjector.getWithdrawalFeature()
}

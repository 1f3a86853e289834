/*
 * Inflates view_bank_card_withdrawal through FormSelectBinding and gets its presenter from
 * mainInjector.getWithdrawalCardFeature, with lifecycle left to MainActivityScopedFragment.
 */
package kz.velreno.withdrawal.bankcard

import kz.velreno.R
import kz.velreno.binding.FormSelectBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class BankCardWithdrawalScreen : MainActivityScopedFragment<FormSelectBinding, BankCardWithdrawalPresenter>() {

    override val layoutId = R.layout.view_bank_card_withdrawal

    override fun createPresenter() = mainInjector.getWithdrawalCardFeature()
}

/*
 * Inflates view_bank_account_withdrawal through SelectFieldBinding and gets its presenter from
 * mainInjector.getWithdrawalBankAccountFeature, with lifecycle left to MainActivityScopedFragment.
 */
package kz.velreno.withdrawal2

import kz.velreno.R
import kz.velreno.binding.SelectFieldBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class BankAccountWithdrawalScreen : MainActivityScopedFragment<SelectFieldBinding, BankAccountWithdrawalPresenter>() {

    override val layoutId = R.layout.view_bank_account_withdrawal

    override fun createPresenter() = mainInjector.getWithdrawalBankAccountFeature()
}

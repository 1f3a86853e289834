/*
 * Fragment that shows the view_bank_account_intro layout through PaymentCardBinding and gets its
 * BankAccountListViewModel from mainInjector's getBankAccountsFeature.
 */
package kz.velreno.presentation.feature.bankaccount.list

import kz.velreno.R
import kz.velreno.binding.PaymentCardBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class BankAccountIntroFragment : MainActivityScopedFragment<PaymentCardBinding, BankAccountListViewModel>() {

    override val layoutId: Int
        get() = R.layout.view_bank_account_intro


    override fun createPresenter(): BankAccountListViewModel =
        mainInjector.getBankAccountsFeature()
}

/*
 * Uses the bank account form layout inside the main activity scope, and gets its presenter from
 * the main injector's bank account form feature.
 */
package kz.velreno.bankaccount.form

import kz.velreno.R
import kz.velreno.binding.PaymentCardBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class BankAccountFormFragment : MainActivityScopedFragment<PaymentCardBinding, BankAccountFormPresenter>() {

    override val layoutId = R.layout.view_bank_account_form

    override fun createPresenter(): BankAccountFormPresenter {
        return mainInjector.getBankAccountFormFeature()
    }
}

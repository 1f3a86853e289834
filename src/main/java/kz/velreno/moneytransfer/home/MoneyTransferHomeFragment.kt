/*
 * Screen fragment for the money-transfer home view: it inflates view_money_transfer_home and takes
 * its MoneyTransferHomeViewModel from mainInjector rather than constructing one.
 */
package kz.velreno.moneytransfer.home

import kz.velreno.R
import kz.velreno.binding.ViewMoneyTransferHomeBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class MoneyTransferHomeFragment : MainActivityScopedFragment<ViewMoneyTransferHomeBinding, MoneyTransferHomeViewModel>() {

    override val layoutId: Int = R.layout.view_money_transfer_home

    override fun createPresenter(): MoneyTransferHomeViewModel {
        return mainInjector.getMoneyTransferHomeFeature()
    }
}

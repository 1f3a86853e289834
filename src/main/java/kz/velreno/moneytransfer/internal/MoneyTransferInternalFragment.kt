/*
 * Fragment for the internal money-transfer screen: it inflates view_money_transfer_internal with
 * AbstractLoadBinding and gets its presenter from mainInjector's internal-transfer feature.
 */
package kz.velreno.moneytransfer.internal

import kz.velreno.R
import kz.velreno.binding.AbstractLoadBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class MoneyTransferInternalFragment : MainActivityScopedFragment<AbstractLoadBinding, MoneyTransferInternalViewModel>() {

    override val layoutId: Int = R.layout.view_money_transfer_internal

    override fun createPresenter(): MoneyTransferInternalViewModel {
        return mainInjector.getMoneyTransferInternalFeature()
    }
}

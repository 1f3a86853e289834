/*
 * Declares the balance history screen's layout and gets its BalanceHistoryViewModel from
 * mainInjector's getBalanceHistoryFeature instead of constructing one.
 */
package kz.velreno.balancehistory

import kz.velreno.R
import kz.velreno.binding.ViewBalanceHistoryBinding
import kz.velreno.ui.module.main.MainActivityScopedScreen

class BalanceHistoryFragment : MainActivityScopedScreen<ViewBalanceHistoryBinding, BalanceHistoryViewModel>() {


    override val layoutId: Int = R.layout.view_balance_history


    override fun instantiatePresenter(): BalanceHistoryViewModel {
        return mainInjector.getBalanceHistoryFeature()
    }


}

/*
 * Forwards each call to the matching FinancesView method, taking the view as the first argument.
 * The JvmName makes these static methods of the class FinancesViewKt for Java callers.
 */
@file:JvmName("FinancesViewKt")

package kz.velreno.ui.module.finances.widget

import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.payment.Bill

fun setBalance(financesView: FinancesView, balance: Balance?) {
    financesView.setBalance(balance)
}

fun setBalanceCollapsed(financesView: FinancesView, value: Boolean) {
    financesView.setBalanceViewCollapsed(value)
}

fun setBills(financesView: FinancesView, bills: List<Bill>?) {
    financesView.setBills(bills)
}

fun setBillsLoading(financesView: FinancesView, value: Boolean) {
    financesView.setBillsLoading(value)
}

fun setRefreshing(financesView: FinancesView, value: Boolean) {
    financesView.setRefreshing(value)
}

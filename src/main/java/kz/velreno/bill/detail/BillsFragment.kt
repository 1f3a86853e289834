/*
 * Bill list screen that inflates view_bills and obtains its BillListViewModel from the main
 * injector instead of constructing it.
 */
package kz.velreno.bill.detail

import kz.velreno.R
import kz.velreno.binding.BillsRecyclerBinding
import kz.velreno.ui.module.main.MainActivityScopedScreen

class BillsFragment : MainActivityScopedScreen<BillsRecyclerBinding, BillListViewModel>() {

    override val layoutId = R.layout.view_bills

    override fun instantiatePresenter(): BillListViewModel {
        return mainInjector.getBillListFeature()
    }
}

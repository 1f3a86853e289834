/*
 * Shows the branch list with the view_create_bill_branches_list layout, taking its
 * BranchesViewModel from the activity's CreateBillInjector.
 */
package kz.velreno.ui.module.bills.createbill.branches

import kz.velreno.R
import kz.velreno.binding.CreateBillBinding
import kz.velreno.ui.module.bills.createbill.CreateBillFragment

class BranchesFragment : CreateBillFragment<CreateBillBinding, BranchesViewModel>() {

    override val layoutId: Int = R.layout.view_create_bill_branches_list

    override fun createPresenter(): BranchesViewModel = getInjector().getBranchesComponent()
}

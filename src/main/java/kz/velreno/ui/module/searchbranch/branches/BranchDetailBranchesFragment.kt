/*
 * Screen fragment for a branch list: it supplies the layout id and takes its presenter from
 * searchComponent's branchDetailsBranchesComponent.
 */
package kz.velreno.ui.module.searchbranch.branches

import androidx.annotation.LayoutRes
import kz.velreno.R
import kz.velreno.binding.AbstractSearchBranchBinding
import kz.velreno.ui.module.searchbranch.base.SearchBaseFragment

class BranchDetailBranchesFragment : SearchBaseFragment<AbstractSearchBranchBinding, BranchDetailBranchesPresenter>() {

    @get:LayoutRes override val layoutId = R.layout.view_search_branch_detail_branches

    override fun createPresenter(): BranchDetailBranchesPresenter =
        searchComponent.branchDetailsBranchesComponent
}

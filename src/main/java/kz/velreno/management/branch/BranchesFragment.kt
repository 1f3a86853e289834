/*
 * Hosts the branches list screen. It inflates R.layout.view_management_branches and takes its
 * BranchListViewModel from mainInjector, which supplies the screen's state and actions.
 */
package kz.velreno.management.branch

import androidx.annotation.LayoutRes
import kz.velreno.R
import kz.velreno.binding.ViewManagementBranchesBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class BranchesFragment : MainActivityScopedFragment<ViewManagementBranchesBinding, BranchListViewModel>() {
    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.view_management_branches

    override fun createPresenter(): BranchListViewModel {
        return mainInjector.getManagementBranchesFeature()
    }
}

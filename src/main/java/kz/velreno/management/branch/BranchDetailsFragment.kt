/*
 * Hosts one branch's details screen with R.layout.view_management_branch_details and gets its view
 * model from mainInjector. buildArgs stores the branch id under the key that
 * BranchDetailsViewModel reads on pause.
 */
package kz.velreno.management.branch

import android.os.Bundle
import androidx.annotation.LayoutRes
import kz.velreno.R
import kz.velreno.binding.DetailBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment
import kz.velreno.util.bundleOf

class BranchDetailsFragment : MainActivityScopedFragment<DetailBinding, BranchDetailsViewModel>() {
    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.view_management_branch_details

    override fun createPresenter(): BranchDetailsViewModel {
        return mainInjector.getManagementBranchDetailsFeature()
    }

    companion object BranchDetailsArgs {
        /**
         * An id of 0 makes the view model navigate back instead of loading a branch.
         */
        fun buildArgs(branch: Int): Bundle {
            return bundleOf("ARG_BRANCH" to branch)
        }
    }
}

/*
 * Screen that inflates the branch reviews layout and gets its presenter from the search component.
 */
package kz.velreno.ui.module.searchbranch.reviewdetail

import android.widget.FrameLayout
import kz.velreno.R
import kz.velreno.binding.SearchBranchBinding
import kz.velreno.ui.module.searchbranch.base.SearchBaseScreen

class BranchReviewsView: SearchBaseScreen<SearchBranchBinding, BranchReviewsPresenter>() {

    override val layoutId: Int = R.layout.view_search_branch_detail_reviews
    override val rootFrame: FrameLayout?
        get() = getBinding()?.frameLayout

    override fun instantiatePresenter(): BranchReviewsPresenter {
        // The presenter is taken from searchComponent rather than built here.
        return searchComponent.branchReviewsComponent
    }
}

/*
 * Builds explicit intents that open SearchBranchActivity at a chosen screen by packing a deep
 * link. The activity reads that link and passes it to its DeepLinkNavigator before any other
 * routing. The route keys must match those registered in createSearchNavGraph.
 */
package kz.velreno.ui.module.searchbranch

import android.content.Intent
import kz.velreno.navigation.BaseView
import kz.velreno.ui.base.util.putDeepLink
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter
import kz.velreno.ui.module.searchbranch.model.SearchQuery
import kz.velreno.ui.module.searchbranch.results.BranchResultsFragment

fun BaseView.getSearchBranchActivityIntent(branchId: Int): Intent {
    return Intent(getActivity(), SearchBranchActivity::class.java).apply {
        putDeepLink(
            DeepLink.createView("branch_details", BranchDetailPresenter.create(branchId))
        )
    }
}

fun BaseView.getSearchBranchActivityIntent(title: String, searchQuery: SearchQuery): Intent {
    return Intent(getActivity(), SearchBranchActivity::class.java).apply {
        putDeepLink(
            DeepLink.createView("branches_map", BranchResultsFragment.createArguments(title, searchQuery))
        )
    }
}

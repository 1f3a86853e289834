/*
 * Builds a new navigation graph for the search-branch screens, rooted in the search_root view.
 * Each route is identified by a string key that the activity and intent helpers navigate to. The
 * search route hosts tabs in a view pager, currently just the categories tab, while the map
 * results and the branch details are standalone nested routes.
 */
package kz.velreno.ui.module.searchbranch

import kz.velreno.R
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.router.graph.route.TabRoute
import kz.velreno.router.graph.route.TabsRoute
import kz.velreno.ui.module.searchbranch.branches.BranchDetailBranchesFragment
import kz.velreno.ui.module.searchbranch.categories.CategoriesFragment
import kz.velreno.ui.module.searchbranch.detail.BranchDetailFragment
import kz.velreno.ui.module.searchbranch.presenter.SearchFragment
import kz.velreno.ui.module.searchbranch.results.SearchResultsFragment
import kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsView

fun createSearchNavGraph() = NavigationGraph(R.id.search_root) {
    addChild(
        TabsRoute.Builder("search").apply {
            // SearchFragment holds the tab layout and the view pager that the tab routes below
            // fill.
            controller(SearchFragment::class.java)
            containerId(R.id.tab_layout)
            viewPager(R.id.view_pager)
            addChild(
                TabRoute.Builder("search_categories").apply {
                    setTitleRes(R.string.label_categories)
                    controller(CategoriesFragment::class.java)
                }
            )
        }
    )
    addChild(
        NestedControllerRoute.Builder("branches_map").apply {
            controller(SearchResultsFragment::class.java)
        }
    )
    addChild(
        NestedControllerRoute.Builder("branch_details").apply {
            controller(BranchDetailFragment::class.java)
        }
    )
    addChild(
        NestedControllerRoute.Builder("branch_details_branches").apply {
            // Setting branch_details as the parent nests the branches and reviews screens under
            // the details route.
            parentKey = "branch_details"
            controller(BranchDetailBranchesFragment::class.java)
        }
    )
    addChild(
        NestedControllerRoute.Builder("branch_details_reviews").apply {
            parentKey = "branch_details"
            controller(BranchReviewsView::class.java)
        }
    )
}

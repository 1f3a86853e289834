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

/**
 * The keys below are the strings passed to router.navigate and to deep links. Renaming one means
 * changing those callers too.
 */
fun createSearchNavGraph() = NavigationGraph(R.id.search_root) {
    addChild(
        TabsRoute.Builder("search").apply {
            setControllerClass(SearchFragment::class.java)
            setContainerId(R.id.tab_layout)
            setViewPagerId(R.id.view_pager)
            addChild(
                TabRoute.TabRouteBuilder("search_categories").apply {
                    setTitleRes(R.string.label_categories)
                    setControllerClass(CategoriesFragment::class.java)
                }
            )
        }
    )
    addChild(
        NestedControllerRoute.NestedControllerRouteBuilder("branches_map").apply {
            setControllerClass(SearchResultsFragment::class.java)
        }
    )
    addChild(
        NestedControllerRoute.NestedControllerRouteBuilder("branch_details").apply {
            setControllerClass(BranchDetailFragment::class.java)
        }
    )
    addChild(
        NestedControllerRoute.NestedControllerRouteBuilder("branch_details_branches").apply {
            // Declared under branch_details, as is the reviews route below.
            parentKey = "branch_details"
            setControllerClass(BranchDetailBranchesFragment::class.java)
        }
    )
    addChild(
        NestedControllerRoute.NestedControllerRouteBuilder("branch_details_reviews").apply {
            parentKey = "branch_details"
            setControllerClass(BranchReviewsView::class.java)
        }
    )
}

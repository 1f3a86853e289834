/*
 * Exposes the presenter or fragment object for each search-branch screen as a property, so
 * whatever implements it, as SearchBranchInjector does, can hand each screen its collaborator.
 */
package kz.velreno.ui.module.searchbranch

import kz.velreno.ui.module.searchbranch.branches.BranchDetailBranchesPresenter
import kz.velreno.ui.module.searchbranch.categories.CategoriesPresenter
import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter
import kz.velreno.ui.module.searchbranch.presenter.SearchPresenter
import kz.velreno.ui.module.searchbranch.results.BranchResultsFragment
import kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter

interface SearchBranchComponents {
    val searchTabsComponent: SearchPresenter
    val branchDetailsComponent: BranchDetailPresenter
    val branchDetailsBranchesComponent: BranchDetailBranchesPresenter
    val categoriesComponent: CategoriesPresenter
    val branchesMapComponent: BranchResultsFragment
    val branchReviewsComponent: BranchReviewsPresenter
}

/*
 * Shared behaviour for presenters that list BranchUiModel items: it formats bonus and category
 * text and opens a branch's details after an analytics event.
 */
package kz.velreno.ui.module.searchbranch.branches

import kz.velreno.analytics.AppAnalytics
import kz.velreno.router.Router
import kz.velreno.text.format.PriceFormatter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter
import kz.velreno.ui.module.searchbranch.model.BranchUiModel

abstract class BranchItemPresenter(
    private val stringMaker: PriceFormatter,
    private val router: Router,
    private val analytics: AppAnalytics
) : BasePresenter<BaseView>() {

    open fun formatBonus(uiModel: BranchUiModel): CharSequence? {
        val branch = uiModel.branch
        // A bonus of 5 is passed on as "5"; a zero or negative bonus yields null.
        return if (branch.bonusPercent > 0) {
            stringMaker.formatPercentLabeled(branch.bonusPercent.toString(), 14, false)
        } else null
    }


    /**
     * Category titles are joined with a comma, so Food and Sport give "Food, Sport"; null
     * categories give null and an empty list gives an empty string.
     */
    open fun formatCategories(uiModel: BranchUiModel): String? =
        uiModel.branch.categories?.map { it.title }?.joinToString(", ")

    fun getSubtitle(): String? = null

    open fun onBranchClick(uiModel: BranchUiModel) {
        val branch = uiModel.branch
        analytics.logBranchSelected(branch.id)
        router.navigate("branch_details", BranchDetailPresenter.create(branch.id))
    }
}

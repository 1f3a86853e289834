/*
 * Loads the branches that branchInteractor.fetchRelatedBranches returns for one branch id and
 * exposes them, with a loading flag, as bindable observables. The id comes from a bundle built by
 * createArgs and is read in onPause. onPause then requests data unless loaded is set. loaded is
 * cleared with the view disposables, so a new view loads again.
 */
package kz.velreno.ui.module.searchbranch.branches

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BranchInteractor
import kz.velreno.systemui.SystemUiController
import kz.velreno.router.Router
import kz.velreno.text.format.PriceFormatter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.ui.module.searchbranch.model.BranchUiModel
import kz.velreno.util.bundleOf

class BranchDetailBranchesPresenter(
    private val api: RequestExecutor,
    private val branchInteractor: BranchInteractor,
    private val router: Router,
    private val systemUi: SystemUiController,
    stringMaker: PriceFormatter,
    analytics: AppAnalytics
) : BranchItemPresenter(stringMaker, router, analytics) {

    private var branchId: Int = 0

    val branches = ObservableField<List<BranchUiModel>>()
    val loading = ObservableBoolean(true)
    val loadingState = SelectionCounter()

    private var loaded = false


    private fun loadBranches() {
        // Bundle.getInt returns 0 for a missing key, so an id of 0 means none was supplied and the
        // user goes back to the search root.
        if (branchId == 0) {
            router.replaceRoot("search")
        } else
            if (!loadingState.isActive && branchId != 0) {
                lifecycleDisposables.add(api.execute(branchInteractor.fetchRelatedBranches(branchId), loadingState, onResult = {
                    loading.set(false)
                    branches.set(it.map { branch -> BranchUiModel(branch) })
                    loaded = true
                }))
            }
    }


    fun onBackClick() = router.back()

    fun onRetryClick() = loadBranches()

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        loaded = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the counter and clears the loading flag, so a destroyed screen keeps no load
        // state.
        loadingState.reset()
        loading.set(false)
    }

    override fun onPause() {
        super.onPause()
        systemUi.hideBars()
        consumeSavedBundle()?.apply {
            branchId = getInt(BRANCH_ID)
        }
        if (!loaded) loadBranches()
    }


    companion object {
        private const val BRANCH_ID = "branchId"

        fun createArgs(branchId: Int): Bundle = bundleOf(
            BRANCH_ID to branchId
        )
    }
}

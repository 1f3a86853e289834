/*
 * Shows one branch's reviews as a flat list of typed rows that can be filtered and loaded page by
 * page. onPause reads the branch from the payload, or goes back if there is none, stores it and
 * fetches the feedback overview. The filters in that overview feed the filter dialog. buildRequest
 * makes each page request, and its success callback rebuilds or extends rows and saves the page in
 * currentPage. Chosen filters come back through onFiltersSelected, which reloads from the first
 * page. The shared loading counter blocks new page loads while it is active.
 */
package kz.velreno.ui.module.searchbranch.reviewdetail

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.api.result.CallConfig
import kz.velreno.api.result.RequestExecutor
import kz.velreno.base.InitializableViewModel
import kz.velreno.navigation.BaseView
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.branch.BranchFeedbackOverview
import kz.velreno.data.entity.branch.BranchReview
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.repository.BranchFeedbackRepository
import kz.velreno.router.Router
import kz.velreno.systemui.SystemUiController
import kz.velreno.timedialog.AccountDialog
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewRow
import kz.velreno.ui.module.searchbranch.reviews.filter.FilterPresenter
import kz.velreno.util.post2
import kz.velreno.viewmodel.factory.DialogManager

class BranchReviewsPresenter(
    private val feedbackInteractor: BranchFeedbackRepository,
    private val dialogManager: DialogManager,
    private val router: Router,
    private val res: StringProvider,
    private val api: RequestExecutor,
    private val systemUi: SystemUiController
) : InitializableViewModel<BaseView>(), FilterPresenter.ResultListener {

    /**
     * After a reset, the rating view and filter rows come first, then an optional no-results
     * label, then review items in page order.
     */
    val rows:  ObservableArrayList<ReviewRow> = ObservableArrayList()
    private val selectedBranch= ObservableField<Branch>()
    private val feedbackOverview = ObservableField<BranchFeedbackOverview>()
    private val loading= SelectionCounter()

    private var currentPage: PaginationPage<BranchReview>? = null
    private val ratingsExpanded= ObservableBoolean()
    /**
     * Set to each loaded page's total and shown by getTotalLabel.
     */
    private var reviewCount: Int? = 0
    /**
     * The ids of these visit options and of the rating options below are sent as request
     * parameters.
     */
    private var filters: List<ReviewOption> = emptyList()
    private var ratings: List<ReviewOption> = emptyList()

    fun getTotalLabel() = "${res.getString(R.string.label_all)} $reviewCount"

    fun getRatingToggle() =  ratingsExpanded

    fun getLoadingState() =  loading

    fun getFeedbackOverviewState() = feedbackOverview

    private fun loadPage(page: PaginationPage<BranchReview>?, reset: Boolean){
        // A null page means start from the beginning; a page already marked as last loads nothing
        // more.
        if (!loading.isActive && !isInitialLoadPending() && (page == null || !page.isLastPage)) {
            val config = buildRequest(page, reset)
            // The config is copied with loading as its loading variable, and the disposable goes
            // into viewDisposables.
            config?.let { viewDisposables.add(api.executeConfig(it.copy(loadingVariable = loading))) }
        }
    }

    /**
     * Returns null until a branch has been set in onPause, so nothing is requested before then.
     */
    private fun buildRequest(page: PaginationPage<BranchReview>?, reset: Boolean) : CallConfig<PaginationPage<BranchReview>>?{
            val branch = selectedBranch.get()

            return branch?.let {
                val visitParam = filters.map { it.id }
                val ratingParam = ratings.map { it.id }
                CallConfig(
                    feedbackInteractor.fetchBranchReviews(100,
                        it.id,
                        visitParam, ratingParam, page
                    ),
                    loading,
                    { data: PaginationPage<BranchReview> ->
                        reviewCount = data.total
                        // data-binding property id
                        notifyPropertyChanged(39)
                        // A reset clears all rows, flips ratingsExpanded and adds the two header
                        // rows again so they stay at the top.
                        if (reset){
                            rows.clear()
                            getRatingToggle()
                                .set(!getRatingToggle()
                                    .get())
                            rows.add(ReviewRow("TYPE_BRANCH_REVIEW_RATING_VIEW"))
                            rows.add(ReviewRow("TYPE_BRANCH_REVIEW_FILTER"))
                        }
                        // The label is added only for an empty first page, right after the
                        // headers.
                        if (data.isFirst && data.hasNoData())
                            rows.add(
                                ReviewRow(
                                    "TYPE_BRANCH_NO_REVIEWS_LABEL",
                                    label = res.getString(R.string.label_no_results)
                                )
                            )
                        rows.addAll(
                            data.data.map {
                                ReviewRow(type = "TYPE_BRANCH_REVIEW_ITEM", review = it)
                            }
                        )
                        // Kept so that retry and later loadPage calls continue from this page and
                        // stop once it is the last.
                        currentPage= data
                    }
                )
            }

    }

    /**
     * Counts selected options across both lists; for example, 2 visit filters and 1 rating give 3.
     */
    fun getSelectionCount(): Int{
        return filters.size+ratings.size
    }
    override fun onFiltersSelected(
        filters: List<ReviewOption>,
        ratings: List<ReviewOption>
    ) {
        this.filters = filters
        this.ratings = ratings
        // data-binding property id
        notifyPropertyChanged(102)
        // New filters make older pages stale, so loading restarts with no page and with reset.
        loadPage(null, true)
    }

    override fun onPause() {
        super.onPause()
        systemUi.hideBars()
        // Without a Branch payload the screen cannot load anything, so it closes.
        val branch = getPayload() as Branch?
        if (branch == null) {
            router.back()
            return
        }
        selectedBranch.set(branch)
        viewDisposables.add(
            api.execute(
                feedbackInteractor.fetchBranchFeedbackOverview(100, branch!!.id),
                loading,
                { getFeedbackOverviewState().set(it) }
            )
        )
    }

    override fun createRequest(): CallConfig<*>? {
        return buildRequest(null, true)
    }

    fun closeScreen(){
        router.back()
    }

    fun showFilterDialog() {
        // Nothing opens until the overview with its filters has loaded.
        feedbackOverview.get()?.filters?.let {
            // This presenter implements FilterPresenter.ResultListener and is passed in with the
            // current ratings.
            val presenter = FilterPresenter(
                this, it,
                ratings
            )

            val dialogView = AccountDialog()
            dialogView.setLayoutRes(R.layout.dialog_branch_review_filter)
            dialogView.setViewModel(presenter)
            dialogView.setCancelable(false)
            dialogView.isFullscreen = false
            dialogManager.show(dialogView)
        }

    }

    fun retry(){
        // Deferred through post2, it reloads from currentPage without reset, so rows are appended
        // rather than replaced.
        post2(
            callback = {
                loadPage(currentPage, false)
            }
        )
    }

    fun refresh(){
        // Restarts from the first page and rebuilds rows unless a request is already running.
        if (!loading.isActive && !isInitialLoadPending())
            loadPage(null, true)
    }
}

/*
 * Wraps the feedback API for one branch: its rating overview for a period, the review filter
 * options, paged review lists and review submission. Each call returns a Single whose raw response
 * goes through the shared response parser's mapper into a Result, so callers handle success and
 * failure the same way.
 */
package kz.velreno.repository

import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.FeedbackApi
import kz.velreno.data.api.request.SubmitReviewRequest
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.branch.BranchFeedbackOverview
import kz.velreno.data.entity.branch.BranchReview
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption

class BranchFeedbackRepository(
    private val feedbackApi: FeedbackApi,
    private val responseParser: ResponseParser
) {

    fun fetchBranchFeedbackOverview(
        branchId: Int,
        period: Int
    ): io.reactivex.Single<Result<BranchFeedbackOverview>> {
        return feedbackApi.getFeedbackOverview(branchId, period)
            .map(responseParser.mapper())
    }

    fun fetchBranchFilters(
        branchId: Int,
        filterId: Int? = null
    ): io.reactivex.Single<Result<List<ReviewOption>>> {
        return feedbackApi.getFeedbackFilters(branchId, filterId)
            .map(responseParser.mapper())
    }

    /**
     * A null previousPage starts at page 1; otherwise the page after the given one is requested,
     * always with 15 reviews per page. Null ratings or filterIds are passed to the API unchanged.
     */
    fun fetchBranchReviews(
        branchId: Int,
        sortType: Int,
        ratings: List<Int>?,
        filterIds: List<Int>?,
        previousPage: PaginationPage<BranchReview>?
    ): io.reactivex.Single<Result<PaginationPage<BranchReview>>> {
        return feedbackApi.getReviews(
            branchId,
            sortType,
            ratings,
            filterIds,
            previousPage?.nextPageNumber ?: 1,
            15
        ).map(responseParser.mapper())
    }

    fun submitReview(submitReviewRequest: SubmitReviewRequest): io.reactivex.Single<Result<Any?>> {
        return feedbackApi.submitReview(submitReviewRequest).map(responseParser.mapper())
    }

}

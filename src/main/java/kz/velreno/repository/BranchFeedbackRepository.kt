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
    ): j.c.s<Result<BranchFeedbackOverview>> {
        return feedbackApi.fetchTotals(branchId, period)
            .t(responseParser.mapper())
    }

    /**
     * filterId defaults to null and is passed through as is.
     */
    fun fetchBranchFilters(
        branchId: Int,
        filterId: Int? = null
    ): j.c.s<Result<List<ReviewOption>>> {
        return feedbackApi.fetchFilters(branchId, filterId)
            .t(responseParser.mapper())
    }

    /**
     * ratings and filterIds may be null and are forwarded to the API unchanged.
     */
    fun fetchBranchReviews(
        branchId: Int,
        sortType: Int,
        ratings: List<Int>?,
        filterIds: List<Int>?,
        previousPage: PaginationPage<BranchReview>?
    ): j.c.s<Result<PaginationPage<BranchReview>>> {
        // Paging starts at page 1 when previousPage is null, otherwise uses the page's
        // nextPageNumber. Page size is always 15.
        return feedbackApi.fetchReviews(
            branchId,
            sortType,
            ratings,
            filterIds,
            previousPage?.nextPageNumber ?: 1,
            15
        ).t(responseParser.mapper())
    }

    fun submitReview(submitReviewRequest: SubmitReviewRequest): j.c.s<Result<Any?>> {
        return feedbackApi.submitReview(submitReviewRequest).t(responseParser.mapper())
    }

}

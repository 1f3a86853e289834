/*
 * Retrofit endpoints for branch feedback: rating totals, review filter options, a paged and
 * filterable review list, and review submission. Reads are scoped by serviceId and branchId query
 * parameters.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.SubmitReviewRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.branch.BranchFeedbackOverview
import kz.velreno.data.entity.branch.BranchReview
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedbackApi {

    @GET("v3/feedback/totals")
    fun getFeedbackOverview(
        @Query("serviceId") serviceId: Int,
        @Query("branchId") branchId: Int
    ): Single<Response<ApiResponse<BranchFeedbackOverview>>>

    /**
     * branchId is nullable here, unlike in the other reads, and a null value leaves the parameter
     * out of the query.
     */
    @GET("v3/feedback/filters")
    fun getFeedbackFilters(
        @Query("serviceId") serviceId: Int,
        @Query("branchId") branchId: Int?
    ): Single<Response<ApiResponse<List<ReviewOption>>>>

    /**
     * List queries repeat the parameter for each element, and null values are dropped. For
     * example, filterIds [1, 4] with ratings, page and pageSize all null sends
     * filterIds=1&filterIds=4 along with serviceId and branchId.
     */
    @GET("v3/feedback/list")
    fun getReviews(
        @Query("serviceId") serviceId: Int,
        @Query("branchId") branchId: Int,
        @Query("filterIds") filterIds: List<Int>?,
        @Query("ratings") ratings: List<Int>?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<Response<ApiResponse<PaginationPage<BranchReview>>>>

    @POST("v3/feedback")
    fun submitReview(
        @Body request: SubmitReviewRequest
    ): Single<Response<ApiResponse<Any>>>
}

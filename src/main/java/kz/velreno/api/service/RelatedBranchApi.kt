/*
 * Declares Retrofit calls that list the branches related to a branch id and fetch a single branch
 * by id.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.branch.Branch
import retrofit2.Response
import retrofit2.http.*

interface RelatedBranchApi {

    @GET("v3/branches/{branch_id}/related-branches")
    fun getRelatedBranches(
        @Path("branch_id") branchId: Int,
    ): Single<Response<ApiResponse<List<Branch>>>>

    // This path sits under v3/search rather than v3/branches, which the related-branches call
    // uses.
    @GET("v3/search/branches/{id}")
    fun getBranch(@Path("id") id: Int): Single<Response<ApiResponse<Branch>>>

}

/*
 * Declares the Retrofit endpoints for an organization and its branches. They cover reading the
 * organization, branches, employees and services, and adding or removing employees. They also
 * cover creating, editing, activating and deactivating branches, and uploading or deleting avatars
 * and gallery images. Every method returns an RxJava Single of a retrofit2 Response, so a non-2xx
 * status still arrives as a successful emission whose code and error body the caller must check.
 * Transport failures arrive through onError instead. Nothing is sent until the Single is
 * subscribed.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.AddEmployeeRequest
import kz.velreno.data.api.request.BranchRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.core.Employee
import kz.velreno.data.entity.core.Organization
import kz.velreno.data.entity.services.ServiceItemsForController
import kz.velreno.data.entity.services.ServicesForController
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface BranchApi {
    @GET("v3/organization")
    fun getOrganization(): Single<Response<ApiResponse<Organization>>>

    /**
     * A null onlyActive is left out of the query string by Retrofit, so the request then carries
     * no onlyActive parameter at all.
     */
    @GET("v3/organization/branches")
    fun getBranches(
        @Query("onlyActive") onlyActive: Boolean?
    ): Single<Response<ApiResponse<List<Branch>>>>

    /**
     * The argument named employeeId is sent as the query parameter id.
     */
    @GET("v3/organization/branch-employees")
    fun getBranchEmployees(
        @Query("id") employeeId: Int,
    ): Single<Response<ApiResponse<List<Employee>>>>

    @GET("v3/organization/services")
    fun getServices(
    ): Single<Response<ApiResponse<List<ServicesForController>>>>

    @GET("v3/organization/services/{serviceId}/items")
    fun getServiceItems(
        @Path("serviceId") serviceId: Int?
    ): Single<Response<ApiResponse<ServiceItemsForController>>>

    @GET("v3/organization/employees")
    fun getEmployees(): Single<Response<ApiResponse<List<Employee>>>>

    @POST("v3/organization/employees")
    fun addEmployee(@Body request: AddEmployeeRequest): Single<Response<ApiResponse<Any>>>

    @DELETE("v3/organization/employees/{user_role_id}")
    fun removeEmployee(
        @Path("user_role_id") userRoleId: Int?
    ): Single<Response<ApiResponse<Any>>>

    /**
     * The part name smuggles a filename into the Content-Disposition header. The server therefore
     * receives form-data with name "image" and filename "image.png" for whatever bytes and media
     * type the RequestBody holds.
     */
    @Multipart
    @POST("v3/organization/avatars")
    fun uploadOrganizationAvatar(
        @Part("image\"; filename=\"image.png") image: RequestBody
    ): Single<Response<ApiResponse<String>>>

    @DELETE("v3/organization/avatars/{id}")
    fun deleteOrganizationAvatar(
        @Path("id") id: Int?
    ): Single<Response<ApiResponse<Any>>>

    @POST("v3/branches")
    fun createBranch(
        @Body request: BranchRequest
    ): Single<Response<ApiResponse<Branch>>>

    @PUT("v3/branches/{branchId}")
    fun updateBranch(
        @Path("branchId") branchId: Int?,
        @Body request: BranchRequest
    ): Single<Response<ApiResponse<Branch>>>

    /**
     * Sends one image per call under the indexed name image[0], using the same filename trick as
     * the avatar uploads. The background part has no filename, so it arrives as a plain form
     * field.
     */
    @Multipart
    @POST("v3/branches/{branchId}/gallery")
    fun uploadBranchGalleryImages(
        @Path("branchId") id: Int?,
        @Part("background") background: RequestBody,
        @Part("image[0]\"; filename=\"image.png") image: RequestBody
    ): Single<Response<ApiResponse<String>>>

    @DELETE("v3/branches/{branchId}/gallery/{imageId}")
    fun deleteGalleryImage(
        @Path("branchId") id: Int?,
        @Path("imageId") imageId: Int?
    ): Single<Response<ApiResponse<Any>>>

    /**
     * This PUT has no body; both the branch and the image are chosen only by path segments.
     */
    @PUT("v3/branches/{branchId}/background-image/{imageId}")
    fun updateBackgroundImage(
        @Path("branchId") id: Int?,
        @Path("imageId") imageId: Int?
    ): Single<Response<ApiResponse<Any>>>

    /**
     * Activation and deactivation are separate POSTs with empty bodies rather than one call
     * carrying a flag.
     */
    @POST("v3/branches/{branchId}/activate")
    fun activateBranch(
        @Path("branchId") id: Int?
    ): Single<Response<ApiResponse<Any>>>

    @POST("v3/branches/{branchId}/deactivate")
    fun deactivateBranch(
        @Path("branchId") id: Int?
    ): Single<Response<ApiResponse<Any>>>

    @Multipart
    @POST("v3/branches/{branchId}/avatar")
    fun uploadBranchAvatar(
        @Path("branchId") id: Int?,
        @Part("image\"; filename=\"image.png") image: RequestBody
    ): Single<Response<ApiResponse<Any>>>

    @DELETE("v3/branches/{branchId}/avatar")
    fun deleteBranchAvatar(
        @Path("branchId") id: Int?
    ): Single<Response<ApiResponse<Any>>>
}

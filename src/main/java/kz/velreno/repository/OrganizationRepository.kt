/*
 * Wraps the branch API for an organization's profile, branches, employees and images, and returns
 * RxJava Singles whose raw responses the shared response parser turns into a Result. Branches are
 * kept in an in-memory map keyed by id. The branch-list calls fill that map, getBranch reads it
 * before going to the network, and logout empties it. The three upload methods share one flow:
 * load the image file, wrap it as a JPEG body, send it, then delete the loaded file once the
 * response is parsed.
 */
package kz.velreno.repository

import io.reactivex.Single
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kz.velreno.R
import kz.velreno.core.api.result.ApiCallSuccess
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.service.BranchApi
import kz.velreno.core.common.image.ImageLoader
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.AddEmployeeRequest
import kz.velreno.data.api.request.BranchRequest
import kz.velreno.data.api.request.RoleFieldRequest
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.core.Role
import kz.velreno.cookie.FileUtils
import okhttp3.MediaType
import okhttp3.RequestBody

class OrganizationRepository(
    private val imageProcessor: ImageLoader,
    logoutInteractor: LogoutObserver,
    private val organizationApi: BranchApi,
    private val res: StringProvider,
    private val responseParser: ResponseParser
) {
    /**
     * Shared by fetchBranches, getOrganizationBranches and getBranch; it holds every branch the
     * server returned, active or not, keyed by branch id.
     */
    private val branchCache = mutableMapOf<Int, Branch>()

    init {
        // Clearing on logout keeps one account's branches from being served from cache in the next
        // session.
        logoutInteractor.observeLogoutWith {
            branchCache.clear()
        }
    }

    fun fetchOrganization() =
        organizationApi.getOrganization().map(responseParser.mapper())

    fun fetchEmployees() =
        organizationApi.getEmployees().map(responseParser.mapper())

    fun fetchServices() =
        organizationApi.getServices().map(responseParser.mapper())

    fun fetchServiceItems(branchType: Int) =
        organizationApi.getServiceItems(branchType).map(responseParser.mapper())

    /**
     * Загружает фильиалы организации и заполняет кэш.
     */
    fun fetchBranches() =
        organizationApi.getBranches(true).map { response ->
            responseParser.toResult(response).mapToType {
                // All branches go into the cache, inactive ones too, but only active ones are
                // returned: three branches with one inactive put three in the cache and yield two.
                // Unlike getOrganizationBranches, old entries are not cleared first.
                it?.forEach { branch ->
                    branchCache[branch.id] = branch
                }
                it?.filter { it.isActive }
            }
        }

    /**
     * Возвращает фильиал из кэша или обновляет кэш если фильиал не было в кэше.
     *
     * @param branchId идентификатор запрашиваемого фильиала.
     */
    fun getBranch(branchId: Int): Single<Result<Branch?>> =
        branchCache[branchId]?.let { Single.just(ApiCallSuccess(it)) }
            ?: getOrganizationBranches().map {
                // On a miss every branch is refetched and the lookup repeated; if the server list
                // lacks branchId, the entry passed on is null.
                it.mapToType { branchCache[branchId] }
            }

    /**
     * Загружает фильиалы организации и заполняет кэш.
     */
    fun getOrganizationBranches() =
        organizationApi.getBranches(false).map { response ->
            responseParser.toResult(response).also {
                // This runs for every parsed result: the cache is emptied first, so a result with
                // no value leaves it empty until the next successful load.
                branchCache.clear()
                it.value?.forEach { branch ->
                    branchCache[branch.id] = branch
                }
            }
        }

    /**
     * Only role.branchId is sent, so the employees returned are those of the role's branch.
     */
    fun getBranchEmployees(role: Role) =
        organizationApi.getBranchEmployees(role.branchId)
            .map(responseParser.mapper())

    fun deleteOrganization(organizationId: Int?) =
        organizationApi.deleteOrganizationAvatar(organizationId)
            .map(responseParser.mapper())

    fun deleteGallery(organizationId: Int?, galleryId: Int?) =
        organizationApi.deleteGalleryImage(organizationId, galleryId)
            .map(responseParser.mapper())

    fun updateBranch(branchId: Int?, request: BranchRequest) =
        organizationApi.updateBranch(branchId, request)
            .map(responseParser.mapper())

    fun uploadOrganizationImage(imageFile: File): Single<Result<String>> {
        // The image is read when this method is called, not on subscription, and read failures
        // come back as an error Single instead of being thrown.
        val imageBinary = try {
            imageProcessor.loadFromFile(imageFile)
        } catch (ex: FileNotFoundException) {
            return Single.error(ex)
        } catch (ex: IOException) {
            return Single.error(ex)
        }
        // A null load result becomes an error carrying the localized read-failure message.
        imageBinary ?: return Single.error(RuntimeException(res.getString(R.string.error_read_file)))
        val multipartFileHeader = "image/jpeg"
        // The body is always labelled image/jpeg, whatever the source file was.
        val filePart = RequestBody.create(MediaType.parse(multipartFileHeader), imageBinary)
        return organizationApi.uploadOrganizationAvatar(filePart)
            .map { response ->
                responseParser.toResult(response).also {
                    // The file produced by loadFromFile is deleted only after the response is
                    // parsed, so it still exists while the request body is sent.
                    FileUtils.deleteFile(imageBinary)
                }
            }
    }

    /**
     * Same load, error and cleanup flow as uploadOrganizationImage, but sent to the avatar
     * endpoint of the branch given by branchId.
     */
    fun uploadBranchImage(branchId: Int?, imageFile: File): Single<Result<Any>> {
        val imageBinary = try {
            imageProcessor.loadFromFile(imageFile)
        } catch (ex: FileNotFoundException) {
            return Single.error(ex)
        } catch (ex: IOException) {
            return Single.error(ex)
        }
        imageBinary ?: return Single.error(RuntimeException(res.getString(R.string.error_read_file)))
        val multipartFileHeader = "image/jpeg"
        val filePart = RequestBody.create(MediaType.parse(multipartFileHeader), imageBinary)
        return organizationApi.uploadBranchAvatar(branchId, filePart)
            .map { response ->
                responseParser.toResult(response).also {
                    FileUtils.deleteFile(imageBinary)
                }
            }
    }

    fun deleteBranch(branchId: Int?) =
        organizationApi.deleteBranchAvatar(branchId)
            .map(responseParser.mapper())

    fun setBranch(mainImageIndex: Int?, branchId: Int?) =
        organizationApi.updateBackgroundImage(mainImageIndex, branchId)
            .map(responseParser.mapper())

    fun addEmployee(request: AddEmployeeRequest) =
        organizationApi.addEmployee(request)
            .map(responseParser.mapper())

    fun deactivateEmployee(employeeId: Int?, role: Role): Single<Result<Any>> {
        // The role request is built but not passed to the API call.
        RoleFieldRequest().roleId = role.id
        return organizationApi.deactivateBranch(employeeId)
            .map(responseParser.mapper())
    }

    fun activateEmployee(employeeId: Int?, role: Role): Single<Result<Any>> {
        // The role request is built but not passed to the API call.
        RoleFieldRequest().roleId = role.id
        return organizationApi.activateBranch(employeeId)
            .map(responseParser.mapper())
    }

    fun removeEmployee(employeeId: Int) =
        organizationApi.removeEmployee(employeeId).map(responseParser.mapper())

    fun createBranch(request: BranchRequest) =
        organizationApi.createBranch(request).map(responseParser.mapper())

    fun uploadBranchBackground(
        branchId: Int?,
        imageFile: File,
        isBackground: Boolean
    ): Single<Result<String>> {
        val imageBinary = try {
            imageProcessor.loadFromFile(imageFile)
        } catch (ex: FileNotFoundException) {
            return Single.error(ex)
        } catch (ex: IOException) {
            return Single.error(ex)
        }
        imageBinary ?: return Single.error(RuntimeException(res.getString(R.string.error_read_file)))
        // The flag travels as its own text/plain part holding "true" or "false", alongside the
        // image part.
        val isBackgroundPart =
            RequestBody.create(MediaType.parse("text/plain"), isBackground.toString())
        val multipartFileHeader = "image/jpeg"
        val filePart = RequestBody.create(MediaType.parse(multipartFileHeader), imageBinary)
        return organizationApi.uploadBranchGalleryImages(
            branchId,
            isBackgroundPart,
            filePart
        ).map { response ->
            responseParser.toResult(response).also {
                FileUtils.deleteFile(imageBinary)
            }
        }
    }

}

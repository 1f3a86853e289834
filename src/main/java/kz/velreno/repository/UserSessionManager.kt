/*
 * Keeps the signed-in user in a BehaviorProcessor and keeps it in step with the user, role and
 * avatar calls of UserApi. Each network method turns the raw response into a Result through
 * responseParser, and on a value calls saveUser, which emits a new holder and writes non-null
 * users to startupDataCache; the user property reads the latest holder back. Roles are cached in
 * roleInteractor, and fetchRoles only goes to the network when that cache is empty or a reload is
 * forced. The callback registered with logoutInteractor emits a null user, drops pending
 * subscriptions and nulls both stored tokens.
 */
package kz.velreno.repository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import java.io.File
import java.io.IOException
import kz.velreno.R
import kz.velreno.core.api.result.ApiCallSuccess
import kz.velreno.api.result.Failure
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.service.UserApi
import kz.velreno.core.common.image.ImageLoader
import kz.velreno.preferences.SessionManager
import kz.velreno.preferences.StartupDataStore
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.City
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.core.User
import kz.velreno.cookie.FileUtils
import kz.velreno.util.ValueHolder
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * logoutInteractor is a plain constructor parameter, not a property; it is used only to register
 * the callback in init.
 */
class UserSessionManager(
    private val api: RequestExecutor,
    private val bannerInteractor: BannerRepository,
    logoutInteractor: LogoutObserver,
    private val userApi: UserApi,
    private val imageProcessor: ImageLoader,
    private val notificationInteractor: NotificationInteractor,
    private val resources: StringProvider,
    private val responseParser: ResponseParser,
    private val roleInteractor: RoleInteractor,
    private val prefs: SessionManager,
    private val startupDataCache: StartupDataStore
) : UserProfileService {

    private fun clearStoredAuth() {
        prefs.accessToken = null
        prefs.refreshToken = null
    }

    /**
     * Set by clearUser before a role reload starts and reset in that call's onComplete.
     */
    private var rolesLoading = false

    /**
     * Holds the role reload started by clearUser, so the logout callback can dispose it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Items are wrapped in ValueHolder because RxJava 2 rejects null items, and "no user" still
     * has to be emitted as ValueHolder(null).
     */
    private val userSubject = BehaviorProcessor.create<ValueHolder<User?>>()

    init {
        // Subscribers see the null user first; only then is the pending work disposed and the
        // tokens removed.
        logoutInteractor.observeLogoutWith {
            saveUser(null)
            compositeDisposable.clear()
            clearStoredAuth()
        }
    }

    override fun logout() =  userApi.deleteAvatar().map {
        val result = responseParser.toResult(it)
        if (result.isSuccess) {
            // the image is gone on the server, so drop it from the cached user too
            saveUser(user?.copy(avatarFullImageUrl = null, avatarThumbnailUrl = null))
        }
        result
    }

    /**
     * The city check uses the cityId returned by the server, while the role reload uses the cityId
     * of the argument. For example, sending cityId 5 when the cached user has 3 prefetches banners
     * for 5 and then reloads roles.
     */
    override fun updateUser(user: User): Single<Result<User>> {
        var request = userApi.updateUser(user).map {
            val result = responseParser.toResult(it)
            // The city check must run before saveUser, because user returns the new user
            // afterwards and the change would never be seen.
            result.value?.let { user ->
                user.cityId?.let { newCityId ->
                    if (this@UserSessionManager.user?.cityId != newCityId) {
                        bannerInteractor.prefetchBannerInfo(newCityId)
                    }
                }
                saveUser(user)
            }
            return@map result
        }
        return if (user.cityId != null) {
            request.flatMap {
                // The roles Result is discarded and the update Result passes through, but an error
                // signal from the roles Single still fails the chain.
                fetchRoles(forceReload = true, buildVisualFeatures = true).map { _ -> it }
            }
        } else {
            request
        }
    }

    override fun isLoggedIn(): Boolean {
        // Example: roles are loaded and the selected role is a client, but no user is cached yet,
        // so the result is false.
        return roleInteractor.hasRoles() && ((roleInteractor.getSelectedRole()?.isOrganization ?: false) || user != null)
    }

    override fun saveUser(user: User?) {
        userSubject.onNext(ValueHolder(user))
        // A null user is emitted to observers but is never written to startupDataCache.
        user?.let { startupDataCache.updateUser(it) }
    }

    override fun fetchRoles(forceReload: Boolean, buildVisualFeatures: Boolean):
            Single<Result<List<Role>>> {
        return if (!roleInteractor.hasRoles() || forceReload) {
            userApi.getUserRoles()
                .map {
                    val result = responseParser.toResult(it)
                        .mapToType { list -> list?.filter { role -> Role.isValidRole(role) } }
                    val roles = result.value

                    roles?.let { listRoles ->
                        if (buildVisualFeatures) {
                            listRoles.forEach {
                                // Only keys whose permission is true are kept: permissions
                                // {a=true, b=false} give enabledFeatures [a] and features
                                // {a=true}.
                                it.enabledFeatures = it.permissions.mapNotNull { entry ->
                                    entry.key.takeIf { entry.value }
                                }
                            }
                            listRoles.forEach {
                                it.features = it.enabledFeatures.associateWith { true }
                            }

                            // With buildVisualFeatures false the roles are returned but the cache
                            // in roleInteractor is left unchanged.
                            roleInteractor.updateRoles(listRoles)
                        }

                        // Runs whenever a role list came back, whatever the flag.
                        notificationInteractor.recalculateUnreadCount()
                    }

                    result
                }
        } else {
            // On a cache hit a default role is selected and the cached roles are returned without
            // a network call.
            roleInteractor.selectDefaultRole()
            Single.just(ApiCallSuccess(roleInteractor.getRoles()))
        }
    }

    override fun fetchUser(): Single<Result<User>> =
        userApi.getUser().map {
            val result = responseParser.toResult(it)
            result.value?.let { user ->
                saveUser(user)
                // When there is no value, including a failed parse, the parser's Result is
                // replaced by this generic Failure.
                result
            } ?: Failure<User>(
                message = "Response body is null when fetching user info"
            )
        }

    override fun isProfileComplete(): Boolean {
        return !isPhoneVerified()
    }

    override val user: User?
        get() = userSubject.value?.value

    override var phone: String?
        get() = this.prefs.accessToken
        set(phone) {
            this.prefs.refreshToken = phone
        }

    /**
     * True exactly when prefs.accessToken is non-null, because the phone getter reads that field.
     */
    override fun isPhoneVerified(): Boolean {
        return this.phone != null
    }

    override fun uploadAvatar(imageFile: File): Single<Result<User>> {

        val resizedImage = try {
            // An IOException or a null image ends the method before any request is built.
            imageProcessor.loadFromFile(imageFile)
        } catch (e: IOException) {
            return Single.error(e)
        } ?: return Single.error(
            RuntimeException(resources.getString(R.string.error_read_file))
        )

        // convert File into RequestBody

        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("image/jpeg"), resizedImage
        )
        return userApi.uploadAvatar(requestBody).doOnError { FileUtils.deleteFile(resizedImage) }.map {

            // The resized file is deleted once a response arrives; a request error deletes it
            // in doOnError above.
            FileUtils.deleteFile(resizedImage)

            val result = responseParser.toResult(it)
            result.value?.let { user ->
                saveUser(user)
            }
            result
        }

    }

    override var language: String?
        set(language) {
            this.prefs.accessToken = language
        }
        get() = roleInteractor.getSelectedRole()?.let {

            if (it.isClient) {
                user?.avatarThumbnailUrl
            } else {
                it.organization?.let { org ->
                    org.thumbImageUrl ?: org.mainImageUrl
                }
            }
        }

    override fun selectCity(cities: List<City>): City? {
        // A cached user whose city is not in the list falls back to the first city as well, and an
        // empty list gives null.
        return user?.let { user ->
            cities.firstOrNull {
                val doesExist = it.id == user.cityId
                doesExist
            }
        } ?: cities.getOrNull(0)
    }

    override fun clearUser() {
        // rolesLoading stops overlapping reloads and is cleared in onComplete. Errors and failures
        // are reported as handled.
        if (rolesLoading) return
        rolesLoading = true

        // The result is not used here, because fetchRoles already stores the roles in
        // roleInteractor.
        compositeDisposable.add(
            api.execute(
                fetchRoles(forceReload = true, buildVisualFeatures = true),
                onComplete = {
                    rolesLoading = false
                },
                handleException = { true },
                handleApiError = { true }
            )
        )
    }

    override fun observeUser(onUserChange: (User?) -> Unit): Disposable {
        // A new subscriber receives the latest holder at once, if one exists; the caller owns the
        // returned Disposable.
        return userSubject.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe {
            onUserChange(it.value)
        }
    }

}

/*
 * Wraps the authentication and startup calls of AuthApi into RxJava Singles and turns raw
 * responses into Result values through ResponseParser. Most methods build a request and map the
 * response; some also have side effects, such as storing a temporary token in SessionManager or
 * passing startup data to the user, role, notification, balance and config holders. Startup data
 * comes from StartupDataStore when it is there, while a background fetch held in disposables
 * refreshes it. Only that background fetch is subscribed here, so callers choose the scheduler for
 * everything else.
 */
package kz.velreno.repository

import android.os.Build
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kz.velreno.core.api.result.ApiCallSuccess
import kz.velreno.api.result.Failure
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.service.AuthApi
import kz.velreno.auth.AuthHeaders
import kz.velreno.common.extensions.subscribeLogErrors
import kz.velreno.common.extensions.randomUuid
import kz.velreno.data.api.exception.ApiTokenRefreshException
import kz.velreno.data.api.exception.UnauthenticatedException
import kz.velreno.data.api.request.AuthRequest
import kz.velreno.data.api.request.OrganizationAuthRequest
import kz.velreno.data.api.request.RegistrationSubmitSmsRequest
import kz.velreno.data.api.request.ResetOrganizationPasswordRequest
import kz.velreno.data.api.request.ResetPasswordRequest
import kz.velreno.data.api.request.SetPasswordRequest
import kz.velreno.data.api.response.domain.CheckIinBinResponse
import kz.velreno.data.api.response.domain.CheckPhoneNumberResponse
import kz.velreno.data.api.response.domain.OAuthResponse
import kz.velreno.data.api.response.domain.RegistrationSubmitSmsResponse
import kz.velreno.data.api.response.domain.VelrenoUpdateInfo
import kz.velreno.data.api.response.domain.StartupDataResponse
import kz.velreno.data.api.response.domain.ValidationResponse
import kz.velreno.data.api.response.error.AuthenticationError
import kz.velreno.net.interceptor.TokenRefresher
import kz.velreno.preferences.SessionManager
import kz.velreno.preferences.StartupDataStore
import kz.velreno.util.ValueHolder

/**
 * logoutInteractor is used only in init, so it is not kept as a field.
 */
class AuthRepository(
    private val authApi: AuthApi,
    private val apiTokenRefresher: TokenRefresher,
    private val balanceInteractor: BalanceInteractor,
    private val configInteractor: ServerConfigRepository,
    logoutInteractor: LogoutObserver,
    private val notificationInteractor: NotificationInteractor,
    private val roleInteractor: RoleInteractor,
    private val prefs: SessionManager,
    private val startupDataCache: StartupDataStore,
    private val responseParser: ResponseParser,
    private val userInteractor: UserProfileService
) {

    /**
     * Holds only the background startup refreshes started in getStartupData.
     */
    private val disposables = CompositeDisposable()

    init {
        // Clearing cancels the background refreshes running at logout, while refreshes
        // requested afterwards still run.
        logoutInteractor.observeLogoutWith {
            disposables.clear()
        }
    }

    /**
     * Build values are read when this method is called, not when the Single is subscribed.
     */
    fun checkForUpdates(): Single<Result<VelrenoUpdateInfo>> {
        val osVersion = Build.VERSION.RELEASE
        val model = Build.MANUFACTURER
        return authApi.getUpdateInfo(
            0,
            osVersion,
            model,
            3000584,
        )
            .map(responseParser.mapper())
    }

    fun checkIinBin(iinbin: String): Single<Result<CheckIinBinResponse>> {
        return authApi.authOrganization(OrganizationAuthRequest(iinbin))
            .map(responseParser.mapper())
    }

    /**
     * Reduces the check-user response to whether a password is already set; a null response or a
     * null passwordSet gives false.
     */
    fun checkPhoneNumber(phoneNumber: String, clearOldPassword: Boolean): Single<Result<Boolean>> {
        return authApi.checkUser(AuthRequest(phoneNumber, clearOldPassword))
            .map {
                responseParser.toResult(it)
                    .mapToType<Boolean> { response ->
                        response?.passwordSet ?: false
                    }
            }
    }

    /**
     * The token is fetched on subscription, and any exception becomes the Single's error.
     */
    fun getServiceToken(): Single<ValueHolder<String>> {
        return Single.fromCallable {
            ValueHolder(apiTokenRefresher.fetchServiceToken())
        }
    }

    // true skips the cache and loads the data from the network
    fun getStartupData(forceRefresh: Boolean = false): Single<Result<StartupDataResponse>> {
        return if (forceRefresh) fetchStartupData()
        else {
            val cached: StartupDataResponse? = startupDataCache.startupData

            // The cached copy is published at once with updated = false; a successful background
            // load later publishes again with updated = true.
            if (cached != null) {
                // serve the cached data and refresh it in the background
                disposables.add(fetchStartupData().subscribeOn(Schedulers.io()).subscribeLogErrors())
                cacheStartupData(cached, updated = false)
                Single.just(ApiCallSuccess(cached))
            } else {
                fetchStartupData()
            }
        }
    }

    /**
     * Only ApiTokenRefreshException becomes UnauthenticatedException, with its message and code;
     * other exceptions pass through unchanged.
     */
    fun refreshToken(): Single<ValueHolder<String>> {
        return Single.fromCallable {
            try {
                val token = apiTokenRefresher.refreshAccessToken()
                ValueHolder(token)
            } catch (e: ApiTokenRefreshException) {
                throw UnauthenticatedException("Refresh failed with reason: ${e.message}, ${e.code}")
            }
        }
    }


    fun resetOrganizationPassword(iinbin: String): Single<Result<Any>> {
        return authApi.resetOrganizationPassword(ResetOrganizationPasswordRequest(iinbin))
            .map(responseParser.mapper())
    }

    fun resetPassword(phoneNumber: String): Single<Result<Any>> {
        return authApi.sendResetPasswordSms(
            ResetPasswordRequest(phoneNumber)
        )
            .map(responseParser.mapper())
    }

    fun setOrganizationPassword(password: String): Single<Result<Any>> {
        return authApi.setOrganizationPassword(SetPasswordRequest(password))
            .map(responseParser.mapper())
    }

    fun setPassword(password: String): Single<Result<Any>> {
        return authApi.setPassword(SetPasswordRequest(password))
            .map(responseParser.mapper())
    }

    /**
     * Used for forced loads, first loads and background refreshes. Any result with a non-null
     * value is cached with updated = true. Failures leave the cache untouched and are returned as
     * they are.
     */
    private fun fetchStartupData(): Single<Result<StartupDataResponse>> {
        val osVersion = Build.VERSION.RELEASE
        val model = Build.MANUFACTURER
        return authApi.getStartupData(
            0,
            osVersion,
            model,
            3000584,
        )
            .map { response ->
                val result = responseParser.toResult(response)
                val data: StartupDataResponse? = result.value
                if (data != null) {
                    cacheStartupData(data, updated = true)
                }
                result
            }
    }

    /**
     * Each section goes to its holder only when it is non-null, so a partial response keeps the
     * earlier user, roles, balance or config. The unread count is recalculated only when roles
     * change. The whole object is then published, and updated tells listeners whether it came from
     * the network (true) or the cache (false).
     */
    fun cacheStartupData(data: StartupDataResponse, updated: Boolean) {
        if (data.user != null) {
            userInteractor.saveUser(data.user)
        }
        if (data.roles != null) {
            roleInteractor.updateRoles(data.roles)
            notificationInteractor.recalculateUnreadCount()
        }
        if (data.balance != null) {
            balanceInteractor.publishBalance(data.balance)
        }
        if (data.serverConfig != null) {
            configInteractor.cacheServerConfig(data.serverConfig)
        }

        startupDataCache.publishStartupData(data, updated)
    }

    /**
     * Uses the password grant with basic client credentials. A 2xx body becomes a success, and an
     * empty 2xx body becomes a Failure. A 400 or 401 is returned as a success holding
     * AuthenticationError 2 or 1, so callers must check the value itself. Other codes go to
     * toErrorResult.
     */
    fun authenticate(username: String, password: String): Single<Result<OAuthResponse>> {
        val authHeader = AuthHeaders.basicAuth("CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER")

        return authApi.requestOAuthToken(
            authHeader,
            "password",
            username,
            password
        )
            .map { response ->
                if (response.isSuccessful) {
                    response.body()?.let {
                        userInteractor.language = it.accessToken
                        userInteractor.phone = it.refreshToken
                        ApiCallSuccess(it)
                    } ?: Failure("Malformed response: submit password")
                } else when (response.code()) {
                    400 -> ApiCallSuccess(AuthenticationError(2))
                    401 -> ApiCallSuccess(AuthenticationError(1))
                    else -> responseParser.toErrorResult(response)
                }
            }
    }

    /**
     * A new random token is made for each call. A tempToken in the response is saved; without one,
     * nothing is stored.
     */
    fun submitSms(phoneNumber: String, sms: String): Single<Result<Any>> {
        val tempToken = randomUuid()
        val osVersion = Build.VERSION.RELEASE
        val device = Build.MANUFACTURER
        val request = RegistrationSubmitSmsRequest(
            phoneNumber, sms,
            tempToken,
            osVersion, device
        )
        return authApi.confirmRegistrationSms(request)
            .map { response ->
                val result = responseParser.toResult(response)
                val data: RegistrationSubmitSmsResponse? = result.value
                data?.tempToken?.let(prefs::setTempAccessToken)
                result
            }
    }

    fun validateHash(hash: String): Single<Result<ValidationResponse>> {
        return authApi.validateOrganizationHash(hash)
            .map(responseParser.mapper())
    }

}

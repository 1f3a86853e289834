/*
 * Keeps the server config in memory and loads it from the config API on first use or when forced.
 * refresh runs a forced load through the request executor and passes each result to the startup
 * data store. It does nothing while offline or while a refresh is already running. On logout the
 * cached config is cleared and any running refresh is disposed.
 */
package kz.velreno.repository

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.data.api.response.domain.ServerConfig
import kz.velreno.api.service.ConfigApi
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.preferences.StartupDataStore
import kz.velreno.connectivity.ConnectivityChecker

class ServerConfigRepository(
    private val api: RequestExecutor,
    private val configApi: ConfigApi,
    private val networkStatus: ConnectivityChecker,
    private val responseParser: ResponseParser,
    private val startupDataCache: StartupDataStore,
    logoutInteractor: LogoutObserver,
) {
    private var serverConfig: ServerConfig? = null
    private var disposable: Disposable? = null
    /**
     * Stops refresh calls from overlapping; it is cleared in onComplete and on logout.
     */
    private var inFlight = false

    fun fetchServerConfig(force: Boolean = false): Single<Result<ServerConfig>> {
        val cachedConfig = serverConfig
        return when {
            // A forced load always calls the API, and its parsed value replaces the cache, even
            // when that value is null.
            cachedConfig == null || force -> configApi.getServerConfig().map { response ->
                responseParser.toResult(response).also {
                    serverConfig = it.value
                }
            }
            else -> Single.just(Success(cachedConfig))
        }
    }

    fun clearServerConfig() {
        this.serverConfig = null
    }

    fun refresh() {
        if (inFlight || !networkStatus.isConnected()) {
            return
        }

        inFlight = true
        // The handle is kept so logout can dispose the request; onComplete clears both the handle
        // and the flag so the next refresh can start.
        disposable = api.execute(
            source = fetchServerConfig(force = true),
            onResult = { startupDataCache.updateServerConfig(it) },
            onComplete = { disposable = null; inFlight = false }
        )
    }

    fun cacheServerConfig(config: ServerConfig) {
        this.serverConfig = config
    }

    init {
        logoutInteractor.observeLogoutWith {
            clearServerConfig()
            // Resetting the flag here lets a refresh run after logout even though the earlier run
            // was disposed.
            inFlight = false

            disposable?.disposeSafely()
            disposable = null
        }
    }
}

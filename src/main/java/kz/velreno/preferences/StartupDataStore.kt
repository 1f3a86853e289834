/*
 * Keeps the startup response in the key-value store and delivers it to callbacks that ask for it
 * before it arrives. whenLoaded runs a callback at once when the data is marked loaded and
 * otherwise queues it; publishStartupData saves the response and, when it comes from the app,
 * marks it loaded and flushes the queue on the main thread. The first flush goes through a
 * processor subscribed in the constructor, which then drops itself, and later flushes use a direct
 * main-thread task. The update methods rewrite one field of the stored response, and logout
 * removes the response and clears the loaded mark.
 */
package kz.velreno.preferences

import java.util.ArrayList
import kz.velreno.data.api.response.domain.ServerConfig
import kz.velreno.data.api.response.domain.StartupDataResponse
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.core.User
import kz.velreno.app.data.prefs.KeyValueStore
import kz.velreno.repository.LogoutObserver

class StartupDataStore(
    private val localStorage: KeyValueStore,
    logoutInteractor: LogoutObserver
) {

    /**
     * Set only by publishStartupData with isFromApp true; cleared on logout.
     */
    private var startupDataLoaded: Boolean = false

    /**
     * Holds callbacks that whenLoaded received before the data was marked loaded; it is null when
     * none are waiting, and each callback is run once and then dropped.
     */
    private var pendingCallbacks: MutableList<(StartupDataResponse?) -> Unit>? = null

    private var subscription: io.reactivex.disposables.Disposable? = null

    /**
     * This is non-null only until its subscriber handles a true value, and publishStartupData
     * checks it to choose between the processor path and the direct main-thread flush.
     */
    private var refreshSubject: io.reactivex.processors.PublishProcessor<Boolean>? = null

    init {
        logoutInteractor.observeLogoutWith {
            // The stored data is removed and startupDataLoaded is cleared, so later whenLoaded
            // calls wait for the next published data.
            startupDataLoaded = false
            localStorage.removeItem("VELRENO_STARTUP_DATA")
        }
        val subject = io.reactivex.processors.PublishProcessor.create<Boolean>()
        refreshSubject = subject
        // On the first refresh, hands the stored data to the waiting callbacks and drops them
        subject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { isRefreshed ->
            if (isRefreshed) {
                // Callbacks receive the data read from storage at delivery time, not the response
                // object that was published.
                pendingCallbacks?.forEach { it.invoke(startupData) }

                pendingCallbacks = null
                refreshSubject = null
                subscription = null
            }
        }
    }

    /**
     * Reads the stored object on every access, so each call reflects the latest save or update.
     */
    val startupData: StartupDataResponse?
        get() {
            return localStorage.getObject("VELRENO_STARTUP_DATA", StartupDataResponse::class.java)
        }

    val isLoaded: Boolean
        get() = startupDataLoaded

    /**
     * Once the data is loaded, the callback runs on the caller's thread; queued callbacks run
     * later on the main thread.
     */
    fun whenLoaded(fn: (StartupDataResponse?) -> Unit) {
        if (startupDataLoaded) {
            fn(startupData)
        } else {
            if (pendingCallbacks == null) {
                pendingCallbacks = ArrayList()
            }
            pendingCallbacks!!.add(fn)
        }
    }

    private fun saveStartupData(response: StartupDataResponse?) {
        localStorage.putObject("VELRENO_STARTUP_DATA", response)
    }

    /**
     * For example, a publish with isFromApp false only saves the response: waiting callbacks stay
     * queued and the processor's subscriber ignores the false value.
     */
    fun publishStartupData(response: StartupDataResponse?, isFromApp: Boolean) {
        saveStartupData(response)
        if (isFromApp) {
            startupDataLoaded = true
            if (refreshSubject == null) {
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect {
                    // The queue is detached before the callbacks run, so a callback that calls
                    // whenLoaded runs immediately, because loaded is already true, rather than
                    // being added to the list being iterated.
                    val callbacks = pendingCallbacks
                    pendingCallbacks = null
                    callbacks?.forEach { it.invoke(startupData) }
                }
            }
        }
        refreshSubject?.onNext(isFromApp)
    }

    fun updateBalance(balance: Balance) {
        // When nothing is stored, the update is skipped, so these methods can only change existing
        // startup data and never create it.
        val updated: StartupDataResponse = this.startupData ?: return
        this.saveStartupData(updated.copy(balance = balance))
    }

    fun updateRoles(roles: List<Role>) {
        val updated: StartupDataResponse = this.startupData ?: return
        this.saveStartupData(updated.copy(roles = roles))
    }

    fun updateServerConfig(serverConfig: ServerConfig) {
        val updated: StartupDataResponse = this.startupData ?: return
        this.saveStartupData(updated.copy(serverConfig = serverConfig))
    }

    fun updateUser(user: User) {
        val updated: StartupDataResponse = this.startupData ?: return
        this.saveStartupData(updated.copy(user = user))
    }

}

/*
 * Opens, closes and retries the XMPP chat connection in response to role changes, logout and
 * network events, and publishes each step through the shared ChatConnection. A connect fetches the
 * chat password, then builds, connects and logs in a Smack TCP connection on the io scheduler, and
 * publishes Connected on the main thread. Failures and the SetupStep callback lead to a single 5 s
 * retry timer. Disconnecting closes the connection on io, publishes Closed, and only then runs a
 * follow-up action, which is how a role switch reconnects.
 */
package kz.velreno.chat.connection

import android.content.res.Resources
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kz.velreno.api.result.Result
import kz.velreno.buildinfo.EnvironmentManager
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.chat.api.ChatContactsRepository
import kz.velreno.xmpp.setup.ConnectionListener
import kz.velreno.xmpp.setup.SetupStep
import kz.velreno.xmpp.setup.createSetupCompletable
import kz.velreno.xmpp.tls.TlsContextFactory
import kz.velreno.chat.connection.state.ChatState
import kz.velreno.chat.interactor.PresenceInteractor
import kz.velreno.chat.model.XmppAddress
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.subscribeEmpty
import kz.velreno.connectivity.ConnectivityChecker
import kz.velreno.data.chat.api.dto.ChatPasswordResponse
import kz.velreno.data.entity.core.Role
import kz.velreno.events.EventBus
import kz.velreno.events.model.EventConnectionClosedOnError
import kz.velreno.events.model.EventConnectionEstablished
import kz.velreno.events.model.NetworkConnectedEvent
import kz.velreno.events.model.NetworkDisconnectedEvent
import kz.velreno.permission.AppPermissions
import kz.velreno.repository.LogoutObserver
import kz.velreno.repository.RoleInteractor
import kz.velreno.util.ValueHolder
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration

/**
 * Смысл класса -------
 * Контроллер [AbstractXMPPConnection]. Устанавливает|закрывает соединение в зависимости
 * от текущего набора авт. данных.
 */
class ChatControllerImpl constructor(
    appEnvironment: EnvironmentManager,
    perms: AppPermissions,
    connection: ChatConnection,
    chatApiInteractor: ChatContactsRepository,
    logoutInteractor: LogoutObserver,
    presenceInteractor: PresenceInteractor,
    eventBus: EventBus,
    networkStatus: ConnectivityChecker,
    resources: Resources,
    roleInteractor: RoleInteractor
) : ChatController, SetupStep {

    private val environment = appEnvironment
    private val permissions = perms
    private val connectionHolder = connection
    private val chatApi = chatApiInteractor
    private val presenceInteractor = presenceInteractor
    private val roleInteractor = roleInteractor
    private val eventBus = eventBus

    /**
     * Address the current or last connect was started for. disconnectConnection resets it to null,
     * so the next role seen counts as changed.
     */
    private var currentUser: XmppAddress? = null
    private var password: String? = null
    /**
     * Set when a connect starts and cleared only by disconnectAndRun. Retries and network recovery
     * reconnect only while it is true.
     */
    private var connectionRequested = false

    /**
     * Timer from start that calls goUnavailable after 2 s. start and stop replace or cancel it.
     */
    private var pendingDisconnect: Disposable? = null
    /**
     * Non-null while a retry is pending, which keeps scheduleRetry from stacking timers.
     */
    private var retryTimer: Disposable? = null

    /**
     * Gets this instance as its SetupStep; execute below is the method that step exposes.
     */
    private val connectionListener = ConnectionListener(this)

    private val disposables = CompositeDisposable()
    /**
     * Starts from the checker's current state, so a NetworkConnectedEvent reconnects only after
     * the network was seen as down.
     */
    private var networkDown: Boolean = !networkStatus.isConnected()

    private val resourceProvider = TlsContextFactory(resources)

    init {
        // Sets Smack's default roster subscription mode to accept all subscription requests.
        Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.accept_all)
        createSetupCompletable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeEmpty()
        // Role changes may disconnect and reconnect. Logout disconnects with no follow-up. Network
        // events drop or restore the connection.
        roleInteractor.observeSelectedRole(this::handleRoleChange)
        logoutInteractor.observeLogoutWith { disconnectAndRun() }
        eventBus.subscribeAction(NetworkConnectedEvent::class, this::onNetworkConnected)
        eventBus.subscribeAction(NetworkDisconnectedEvent::class, this::onNetworkDisconnected)
    }


    private fun createConnectionSingle(user: XmppAddress, password: String): Single<AbstractXMPPConnection> {
        // Runs on the io scheduler chosen in connect, so the blocking connect and login stay off
        // the main thread.
        return Single.fromCallable {
            // Подключение и авторизация
            return@fromCallable buildConnection(user, password).apply {
                addConnectionListener(connectionListener)
                // Connect and login failures are logged and the connection is closed; the error
                // then reaches the subscriber's error branch.
                try {
                    connect()
                    login()
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                    disconnect()
                    throw e
                }

                // The role is read again after login. If it changed meanwhile, the connection is
                // still returned, but a retry is scheduled on the main thread, where retryTimer is
                // otherwise handled.
                val currentRoleUser = currentUserFromRole()
                if (isConnected && user != currentRoleUser) {
                    timber.log.Timber.e("Username changed while connecting")
                    AndroidSchedulers.mainThread().scheduleDirect { scheduleRetry() }
                }
            }
        }
    }

    private fun connectIfAllowed() {
        // isLoggedIn reports currentStatus().isClosed, so whether a connect starts depends only on
        // the latest published status.
        if (connectionHolder.isLoggedIn) {
            connect()
        }
    }

    private fun buildConnection(user: XmppAddress, password: String): AbstractXMPPConnection {
        val builder = XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(user.username, password)
                .setXmppDomain(environment.getCurrentEnvironment().xmppDomain)
        // Settings (system properties) point the connection at a chat server on this machine; without them the
        // domain's DNS records give the server.
        System.getProperty("velreno.xmpp.host")?.let { builder.setHostAddress(java.net.InetAddress.getByName(it)) }
        System.getProperty("velreno.xmpp.port")?.let { builder.setPort(it.toInt()) }
        // With the flag on, TLS is mandatory and uses the SSL context from TlsContextFactory;
        // otherwise security is disabled.
        if (FeatureFlags.isSslEnabled) {
            builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                    .setCustomSSLContext(resourceProvider.sslContext)
        } else {
            builder.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
        }
        return XMPPTCPConnection(builder.build())
    }

    private fun disconnectAndRun(onDone: (() -> Unit)? = null) {
        // Clearing the flag and the retry timer first keeps retries and network recovery from
        // reconnecting after this disconnect.
        connectionRequested = false
        disposeRetry()
        disconnectConnection(onDone)
    }

    private fun fetchChatPassword(): Single<ValueHolder<String?>> {
        // A missing password becomes ValueHolder(null), which connect turns into an error and so
        // into a retry.
        return chatApi.getChatPassword().map(ChatPasswordMapper)
    }

    /**
     * Получение XMPP-адреса из текущей роли
     */
    private fun currentUserFromRole(): XmppAddress? {
        return roleInteractor.getSelectedRole()?.let { XmppAddress.ofRole(it) }
    }

    /**
     * При смене роли/отрицании текущей выполнить отключение
     */
    private fun handleRoleChange(role: Role?) {
        // Example: after a disconnect, currentUser is null, so any non-null role counts as
        // changed. A same-role update during a live connect does nothing.
        if (role != null) {
            if (isRoleChanged(role)) {
                disconnectAndRun {
                    // The reconnect runs only after the old connection is closed and Closed is
                    // published, and only when the VIEW_CHAT feature is present.
                    if (permissions.hasFeature("VIEW_CHAT")) {
                        connectIfAllowed()
                    }
                }
            }
        } else {
            disconnectAndRun()
        }
    }

    /**
     * Запуск и последующая обработка подключения+авторизация.
     * 1. Получение пароля чата и подключение.
     * 2. При ошибке - повтор через [scheduleRetry].
     */
    private fun connect() {
        // With no selected role, nothing happens and no status is published.
        currentUserFromRole()?.let { user ->
            this.currentUser = user
            // Idle marks a connect in progress. The success branch checks isConnecting against the
            // latest status, so a status published meanwhile can cause the result to be dropped.
            connectionHolder.publishStatus(ChatState.Idle)
            connectionRequested = true

            // Added to disposables so that disconnectConnection can cancel a password fetch or
            // login still in flight.
            disposables.add(fetchChatPassword()
                .flatMap { psw ->
                    val password = psw.value ?:
                            throw IllegalStateException("Failed to fetch chat password")
                    this.password = password
                    createConnectionSingle(user, password)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The result is published only while the status still reports connecting;
                    // otherwise the finished connection is closed, on io, without being published.
                    if (connectionHolder.isConnecting) {
                        // Connected carries the address the server reports for the logged-in
                        // connection, not the one derived from the role.
                        val entityUser = XmppAddress.ofEntity(it.user)
                        currentUser = user
                        connectionHolder.publishStatus(ChatState.Connected(entityUser, it))
                        eventBus.post(EventConnectionEstablished())
                    } else {
                        // Keeps the blocking disconnect of the unused connection off the main
                        // thread.
                        Schedulers.io().scheduleDirect { it.disconnect() }
                    }
                }, {
                    timber.log.Timber.e(it)
                    scheduleRetry()
                })
            )
        }
    }

    private fun onNetworkConnected() {
        // Example: the network was down, then NetworkConnectedEvent arrives while
        // connectionRequested is true, so a connect starts. A connected event while the network
        // was already up only leaves the flag false.
        if (networkDown && connectionRequested) {
            connect()
        }
        networkDown = false
    }

    private fun onNetworkDisconnected() {
        // connectionRequested is left set, so the next NetworkConnectedEvent can reconnect.
        networkDown = true
        disconnectConnection()
    }

    private fun onLogout() {
        // Called by the retry timer. While a connect is still wanted, the old connection is closed
        // first and the new connect starts once that finishes, or at once if nothing was
        // connected.
        if (connectionRequested) {
            disconnectConnection { connect() }
        }
    }

    private fun isRoleChanged(role: Role): Boolean {
        // Compares addresses, so two roles that map to the same XmppAddress count as unchanged.
        return this.currentUser == null || currentUser != XmppAddress.ofRole(role)
    }

    private fun scheduleRetry() {
        // Timeline: an error at 0 s arms the timer, and further errors before 5 s are ignored. At
        // 5 s onLogout runs and the field is cleared, so the next failure can arm a new timer.
        if (retryTimer == null) {
            retryTimer = Completable
                .timer(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onLogout()
                    retryTimer?.disposeSafely()
                    retryTimer = null
                }
        }
    }

    private fun cancelPendingDisconnect() {
        // Only an undisposed timer is disposed; the field is cleared either way.
        if (pendingDisconnect?.isDisposed == false) {
            pendingDisconnect?.dispose()
        }
        pendingDisconnect = null
    }

    private fun disposeRetry() {
        retryTimer?.disposeSafely()
        retryTimer = null
    }

    private fun disconnectConnection(onDone: (() -> Unit)? = null) {
        // Read once up front. onDone runs either in the completion callback after Closed is
        // published, or at the end of this method when nothing was connected.
        val isConnected = connectionHolder.isConnected
        if (isConnected) {
            // This Disposable is not added to disposables, so the clear below does not cancel the
            // close.
            Completable
                .fromRunnable {
                    connectionHolder.connection?.disconnect()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    connectionHolder.publishStatus(ChatState.Closed)
                    onDone?.invoke()
                }
        }
        // Cancels any password fetch or login still in flight. The reset of currentUser makes the
        // next role count as changed.
        disposables.clear()
        currentUser = null
        if (!isConnected) {
            onDone?.invoke()
        }
    }

    /**
     * Turns the password response into a holder whose value is null when the result or its
     * password is absent.
     */
    private object ChatPasswordMapper : Function<Result<ChatPasswordResponse>, ValueHolder<String?>> {
        override fun apply(response: Result<ChatPasswordResponse>): ValueHolder<String?> {
            return ValueHolder(response.value?.chatPassword)
        }
    }

    /**
     * Повторное подключение с задержкой.
     */
    override fun execute() {
        // Shares the single 5 s retry timer with connect failures, so a setup error while a retry
        // is pending adds no second timer.
        eventBus.post(EventConnectionClosedOnError())
        scheduleRetry()
    }

    /**
     * Установка статуса активности в сети.
     */

    override fun start() {
        cancelPendingDisconnect()
        // Each start replaces the previous timer. After 2000 ms presence is set unavailable,
        // unless stop or another start cancels the timer first.
        pendingDisconnect = Observable.timer(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                presenceInteractor.goUnavailable()
            }
    }

    override fun stop() {
        cancelPendingDisconnect()
        // The pending unavailable timer is cancelled regardless, but available presence is sent
        // only over a live connection.
        if (connectionHolder.isConnected) {
            presenceInteractor.goAvailable()
        }
    }

    override val statuses: Flowable<ChatState>
        get() {
            // Every read of statuses may start a connect, since connectIfAllowed checks the latest
            // status first. Subscribers then get the last status replayed.
            connectIfAllowed()
            return connectionHolder.statuses
        }

}

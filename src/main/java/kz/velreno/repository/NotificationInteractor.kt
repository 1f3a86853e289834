package kz.velreno.repository

import com.google.firebase.messaging.FirebaseMessaging
import dagger.Lazy
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.api.service.NotificationApi
import kz.velreno.badge.BadgeCounter
import kz.velreno.connectivity.ConnectivityChecker
import kz.velreno.data.api.request.MarkNotificationsReadRequest
import kz.velreno.data.api.request.UpdateFcmTokenRequest
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.notification.VelrenoNotificationInfo
import kz.velreno.events.EventBus
import kz.velreno.notification.NotificationController
import kz.velreno.preferences.PushTokenPrefs

/**
 * The user's in-app notifications: the device's push registration, the notification pages and
 * the unread count of the selected role, which also sets the launcher badge.
 */
class NotificationInteractor(
    private val api: RequestExecutor,
    private val errorReporter: ErrorReporter,
    private val notificationApi: NotificationApi,
    private val balanceInteractor: BalanceInteractor,
    private val badgeCounter: BadgeCounter,
    private val connectivityChecker: ConnectivityChecker,
    private val notificationController: NotificationController,
    private val pushTokenPrefs: PushTokenPrefs,
    private val responseParser: ResponseParser,
    private val roleInteractor: RoleInteractor,
    private val userProfileService: Lazy<UserProfileService>,
    private val eventBus: EventBus
) {

    private val unreadCountRelay = BehaviorProcessor.createDefault(0)
    private val disposables = CompositeDisposable()

    val isNotificationsEnabled: Boolean
        get() = pushTokenPrefs.isNotificationsEnabled

    /**
     * Unread notifications of the selected role.
     */
    val unreadCount: Int
        get() = roleInteractor.getSelectedRole()?.unreadNotificationCount ?: 0

    /**
     * The count last published to subscribers.
     */
    val unreadCountValue: Int
        get() = unreadCountRelay.value ?: 0

    fun subscribeUnreadCount(onCount: (Int) -> Unit): Disposable =
        unreadCountRelay.onBackpressureLatest().subscribe { onCount(it) }

    /**
     * Publishes the selected role's unread count and puts the sum over all roles on the launcher
     * badge.
     */
    fun recalculateUnreadCount() {
        unreadCountRelay.onNext(unreadCount)
        val total = roleInteractor.getRoles()?.sumBy { it.unreadNotificationCount } ?: 0
        pushTokenPrefs.setLauncherBadge(total)
        if (total > 0) badgeCounter.setCount(total) else badgeCounter.clear()
    }

    fun hasOtherRolesUnread(): Boolean {
        val selectedId = roleInteractor.getSelectedRole()?.id
        return roleInteractor.getRoles()?.any { it.id != selectedId && it.unreadNotificationCount > 0 } ?: false
    }

    /**
     * Registers this device's push token with the server when it has not been registered yet.
     * Only a logged-in user with notifications on registers.
     */
    fun startNotificationSync() {
        if (!isNotificationsEnabled || !userProfileService.get().isPhoneVerified()) return
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            pushTokenPrefs.setMostRecentFcmToken(token)
            if (pushTokenPrefs.needsTokenRefresh && connectivityChecker.isConnected()) {
                disposables.add(registerDevice(token).subscribe({ }, errorReporter::reportException))
            }
        }
    }

    private fun registerDevice(token: String): Single<Result<Any?>> =
        notificationApi.registerDevice(UpdateFcmTokenRequest(token))
            .subscribeOn(Schedulers.io())
            .map { response ->
                responseParser.toResult(response).also {
                    if (it.isSuccess) pushTokenPrefs.setLastRegisteredFcmToken(token)
                }
            }

    /**
     * Turning notifications on registers the device again, turning them off removes it. The value
     * is the new setting.
     */
    fun setNotificationsEnabled(enabled: Boolean): Single<Result<Boolean>> {
        val request = if (enabled) {
            val token = pushTokenPrefs.mostRecentFcmToken
            // Without a token yet, the next sync registers the device.
            if (token != null) registerDevice(token) else Single.just(Success(null))
        } else {
            notificationApi.unregisterDevice().map { responseParser.toResult(it) }
        }
        return request.map { result ->
            if (result.isSuccess) {
                pushTokenPrefs.setNotificationsEnabled(enabled)
                if (!enabled) pushTokenPrefs.setLastRegisteredFcmToken(null)
            }
            result.mapToType { enabled }
        }
    }

    /**
     * Takes the page after [previousPage], or the first one when it is null.
     */
    fun getNotificationsPage(
        previousPage: PaginationPage<VelrenoNotificationInfo>?
    ): Single<Result<PaginationPage<VelrenoNotificationInfo>>> =
        notificationApi.getNotifications(previousPage?.nextPageNumber ?: 1)
            .map(responseParser.mapper())

    /**
     * Marks every notification of the selected role read and clears its unread count.
     */
    fun markAllRoleNotificationsRead(): Single<Result<List<Int>>> {
        val role = roleInteractor.getSelectedRole()
            ?: return Single.error(IllegalStateException("No selected role"))
        return notificationApi.markNotificationsRead(role.id, MarkNotificationsReadRequest(true))
            .map { response ->
                responseParser.toResult(response).also {
                    if (it.isSuccess) {
                        role.markNotificationsAsRead()
                        recalculateUnreadCount()
                    }
                }
            }
    }

    /**
     * Marks one notification of the role read. The value is true when the server had nothing left
     * to mark, that is, the notification was read already.
     */
    fun markNotificationsRead(roleId: Int, notificationId: Int): Single<Result<Boolean?>> =
        notificationApi.markNotificationsRead(roleId, MarkNotificationsReadRequest(notificationId))
            .map { response ->
                val result = responseParser.toResult(response)
                val newlyRead = !result.value.isNullOrEmpty()
                if (newlyRead) {
                    roleInteractor.findRoleById(roleId)?.decrementUnreadNotificationCount()
                    unreadCountRelay.onNext(unreadCount)
                }
                result.mapToType { !newlyRead }
            }

    /**
     * Removes this device from the server's push list; run on logout, while the session still
     * holds its token.
     */
    fun logout(): Single<Result<Any?>> {
        disposables.clear()
        unreadCountRelay.onNext(0)
        badgeCounter.clear()
        return notificationApi.unregisterDevice()
            .map { response ->
                responseParser.toResult(response).also {
                    if (it.isSuccess) pushTokenPrefs.setLastRegisteredFcmToken(null)
                }
            }
    }
}

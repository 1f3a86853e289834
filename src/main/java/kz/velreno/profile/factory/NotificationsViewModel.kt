/*
 * Drives the profile notifications screen: it loads notifications page by page into observable
 * items, tracks loading, empty and progress flags, and switches push notifications on or off.
 * loadPage asks the interactor for the page after the one stored in notificationPage, or for the
 * first page on refresh, and then asks it to mark all role notifications read. onPause subscribes
 * to notification events that force a reload. It then either marks the shown items read or reloads
 * the list. pageLoaded, currentRole and loadingMore carry state from one of these callbacks to the
 * next.
 */
package kz.velreno.profile.factory

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import kz.velreno.R
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.notification.VelrenoNotificationInfo
import kz.velreno.data.fcm.FcmNotification
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.NotificationInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.events.EventBus
import kz.velreno.events.model.NotificationEvent
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.ui.module.main.injection.DeepLinkHandler

class NotificationsViewModel(
        private val api: RequestExecutor,
        private val mainActivityDeepLinkHandler: DeepLinkHandler,
        private val eventBus: EventBus,
        private val notificationInteractor: NotificationInteractor,
        private val roleInteractor: RoleInteractor,
        private val router: Router
) : BasePresenter<BaseView>() {

    /**
     * Retrying only navigates back through the router.
     */
    val retryAction: () -> Unit = { router.back() }
    /**
     * Passed as the loading variable to every page request and every mark-read request;
     * loadNextPage, refreshPage and loadPage do nothing while it is active.
     */
    val loadingState = SelectionCounter()
    /**
     * Separate loading variable for the enable/disable request, so a toggle does not block paging.
     */
    val toggleState = SelectionCounter()
    val emptyState = ObservableBoolean()
    /**
     * Inverted on each refreshed result, so observers get one change per refresh.
     */
    val filterToggle = ObservableBoolean()
    val progress = ObservableBoolean(true)
    val notificationItems = ObservableArrayList<NotificationItem>()

    /**
     * Read again on each access, so it follows the interactor's current setting.
     */
    val notificationIcon: Int
        get() = if (notificationInteractor.isNotificationsEnabled) R.drawable.ic_notification else R.drawable.ic_notification_off

    /**
     * Role selected at the last successful page load; hasRoleChanged compares against it.
     */
    private var currentRole: Role? = null
    /**
     * Last non-empty page received, passed back to the interactor to get the next one; null means
     * start from the first page.
     */
    private var notificationPage: PaginationPage<VelrenoNotificationInfo>? = null
    /**
     * Set when marking notifications read fails; it stops further mark-read calls until a
     * notification event or onDestroy clears it.
     */
    private var loadingMore: Boolean = false
    private var pageLoaded: Boolean = false

    fun attachFragment(fragment: ProfileNotificationsFragment) {

    }

    /**
     * Unread items use green and read ones gray; getReadTextColor follows the same read/unread
     * split.
     */
    fun getReadColor(info: VelrenoNotificationInfo): Int {
        return if (info.isRead) R.color.gray else R.color.green
    }

    fun getReadTextColor(info: VelrenoNotificationInfo): Int {
        return if (info.isRead) R.color.textColorDark else R.color.colorAccent
    }

    fun onNotificationClick(info: VelrenoNotificationInfo) {
        timber.log.Timber.d(info.toString())
        // Converts the stored info into an FCM notification so it can become a deep link for the
        // main activity's handler.
        val notification = FcmNotification.fromInfo(info)

        mainActivityDeepLinkHandler.handleDeepLink(view, notification.toDeepLink())
    }

    fun loadNextPage() {
        if (!loadingState.isActive) {
            loadPage(false)
        }
    }

    fun refreshPage() {
        if (!loadingState.isActive) {
            loadPage(true)
        }
    }

    /**
     * Unlike refreshPage, it does not check loadingState first; it adjusts the counter, shows
     * progress and reloads from the first page.
     */
    fun restartLoading() {
        loadingState.adjustCount(false)
        progress.set(true)
        loadPage(true)
    }

    fun updateToggleTitle() {
        // The toast names the action a toggle would take: the "off" text while enabled, the "on"
        // text while disabled.
        if (notificationInteractor.isNotificationsEnabled) {
            view?.showShortToast(R.string.action_notifications_off)
        } else {
            view?.showShortToast(R.string.action_notifications_on)
        }
    }

    fun toggleNotifications() {
        // The request asks for the opposite of the current value, and the success message reads
        // the setting again afterwards; the bound property is notified on success and on failure
        // alike.
        val enabled = notificationInteractor.isNotificationsEnabled

        viewDisposables.add(api.execute(
                source = notificationInteractor.setNotificationsEnabled(!enabled),
                loadingVariable = toggleState,
                onResult = {
                    if (it) {
                        if (notificationInteractor.isNotificationsEnabled) {
                            view?.showInfo(R.string.success_notifications_enabled)
                        } else {
                            view?.showInfo(R.string.success_notifications_disabled)
                        }
                    }
                    // BR field id
                    notifyPropertyChanged(83)
                },
                onFailure = {
                    notifyPropertyChanged(83)
                }
        ))
    }

    private fun loadPage(refresh: Boolean) {
        // Refresh drops the stored page so the interactor starts from the first one; otherwise the
        // next page is requested, and nothing happens once isLastPage is true.
        if (refresh) {
            notificationPage = null
        }

        if (!loadingState.isActive) {
            if (notificationPage == null || !notificationPage!!.isLastPage) {

                viewDisposables.add(api.execute(
                        source = notificationInteractor.getNotificationsPage(notificationPage),
                        loadingVariable = loadingState,
                        onResult = { data ->
                            progress.set(false)
                            currentRole = roleInteractor.getSelectedRole()

                            if (refresh) {
                                // Cleared only when the response arrives, so the old list stays
                                // visible while a refresh is in flight.
                                notificationItems.clear()
                                filterToggle.set(!filterToggle.get())
                            }

                            if (data.isFirst && data.hasNoData()) {
                                emptyState.set(true)
                            } else {
                                emptyState.set(false)
                                pageLoaded = true
                                notificationPage = data
                                notificationItems.addAll(data.data.map { NotificationItem(it) })

                                // After each non-empty page, all notifications of the role are
                                // marked read through the interactor.
                                loadUnreadCount()
                            }
                        }
                ))
            }
        }
    }

    private fun loadUnreadCount() {

        if (!loadingMore) {
            // Added to lifecycleDisposables, so clearViewDisposables does not cancel it.
            lifecycleDisposables.add(api.execute(
                    notificationInteractor.markAllRoleNotificationsRead(),
                    loadingState, onFailure = {
                loadingMore = true
            }))
        }
    }

    private fun handleFirebaseNotificationEvent() {
         // loadingMore is reset right after loadPage returns, before the request's result arrives.
         loadPage(true)
        loadingMore = false
    }

    private fun markAllRead() {
        notificationItems.forEach(NotificationItem::markAsRead)
    }

    private fun hasRoleChanged(): Boolean {
        // False when no role is selected; otherwise true if no role was recorded yet or the ids
        // differ.
        val role = roleInteractor.getSelectedRole() ?: return false
        return currentRole == null || currentRole!!.id != role.id
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        // Counters are reset after their requests are disposed, so no disposed request leaves them
        // active.
        loadingState.reset()
        toggleState.reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingMore = false
        progress.set(false)
    }

    override fun onPause() {
        super.onPause()

        // reload notification list on new notification
        lifecycleDisposables.add(eventBus.subscribeAction(NotificationEvent::class) {
            handleFirebaseNotificationEvent()
        })

        // The loaded list is reused and its items are flipped to read only when a page was loaded,
        // the role is unchanged and unreadCount is at most zero; for example, unreadCount 3 forces
        // a full reload with progress shown.
        if (pageLoaded && !hasRoleChanged() && notificationInteractor.unreadCount <= 0) {
            markAllRead()
        } else {
            progress.set(true)
            loadPage(true)
        }
    }
}

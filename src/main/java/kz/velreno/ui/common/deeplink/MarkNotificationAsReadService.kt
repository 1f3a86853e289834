/*
 * Background service that marks one notification as read for a role. It reads a notification id
 * and an optional role id from the intent, and falls back to the client or first role. It
 * decrements the launcher badge when the request succeeds without a true value. Without a usable
 * role or id it cancels the notification instead.
 */
package kz.velreno.ui.common.deeplink

import android.app.IntentService
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import kz.velreno.App
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.NotificationInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.badge.BadgeCounter
import kz.velreno.notification.NotificationController

class MarkNotificationAsReadService : IntentService(tag) {

    @Inject lateinit var requestExecutor: RequestExecutor
    @Inject lateinit var notificationHandler: NotificationController
    @Inject lateinit var launcherBadge: BadgeCounter
    @Inject lateinit var roleInteractor: RoleInteractor
    @Inject lateinit var notificationInteractor: NotificationInteractor

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        (application as App).component.injectMarkAsReadService(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onHandleIntent(intent: Intent?) {
        // A missing intent or missing extra yields 0, which the check below treats as absent.
        val notificationId: Int = intent?.getIntExtra(notificationIdExtra, 0) ?: 0
        val roleId: Int = intent?.getIntExtra(roleIdExtra, 0) ?: 0
        // A role id of 0 is replaced by the fallback role's id, or by 0 when there is none.
        val selectedRoleId = if (roleId == 0)
            roleInteractor.getClientOrFirstRole()?.id ?: 0
        else roleId

        // Both ids must be positive. With roleId 5 and notificationId 0, for example, the request
        // is skipped and notification 0 is cancelled.
        if (selectedRoleId > 0 && notificationId > 0) {
            disposables.add(notificationInteractor.markNotificationsRead(selectedRoleId, notificationId)
                    .subscribe { response, error ->
                        if (error == null) {
                            val value = response.value
                            // The badge is decremented when value is false or null, and left
                            // unchanged when it is true. Any error leaves it unchanged.
                            if (value != true) {
                                launcherBadge.decrement()
                            }
                        }

                    })
        } else {
            notificationHandler.cancelNotification(notificationId)
        }
    }

    companion object {
        /**
         * Extra keys are prefixed with tag so they are specific to this service.
         */
        private val notificationIdExtra = tag + ".notificationId"
        private val roleIdExtra = tag + ".roleId"

        fun createIntent(context: Context, notificationId: Int, roleId: Int?) =
                Intent(context, MarkNotificationAsReadService::class.java).apply {
                    putExtra(notificationIdExtra, notificationId)
                    // A null roleId is stored as a null extra, which getIntExtra reads back as 0
                    // and so triggers the role fallback.
                    putExtra(roleIdExtra, roleId)
                }
    }
}

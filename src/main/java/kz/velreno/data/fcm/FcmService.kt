/*
 * Receives Firebase Cloud Messaging callbacks and hands them to injected app components: a new
 * token restarts notification sync, and each incoming message goes to the notification controller
 * for display.
 */
package kz.velreno.data.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kz.velreno.App
import kz.velreno.repository.NotificationInteractor
import kz.velreno.notification.NotificationController

class FcmService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationHandler: NotificationController

    @Inject
    lateinit var notificationInteractor: NotificationInteractor

    /**
     * Injection must run here, before any callback reads the lateinit fields; it assumes the
     * application object is App.
     */
    override fun onCreate() {
        super.onCreate()
        (applicationContext as App).component.injectFcmService(this)
    }

    /**
     * The token itself is not passed on; the sync is simply started again.
     */
    override fun onNewToken(token: String) {
        notificationInteractor.startNotificationSync()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        notificationHandler.showPushMessage(remoteMessage)
    }

}

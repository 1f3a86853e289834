/*
 * Implements NotificationController by wiring one shared NotificationManagerCompat into a
 * NotificationPoster for chat messages and an FcmMessageHandler for pushes, then forwarding each
 * call to the matching helper. Channel creation goes through a ChannelRegistrar built on the spot.
 */
package kz.velreno.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.util.concurrent.ExecutionException
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.GroupChat
import kz.velreno.chat.message.ChatMessage
import kz.velreno.preferences.SessionManager
import kz.velreno.repository.RoleInteractor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.events.EventBus
import kz.velreno.badge.BadgeCounter

class NotificationControllerImpl(
    context: Context,
    eventBus: EventBus,
    imageLoader: ImageLoader,
    launcherBadge: BadgeCounter,
    res: StringProvider,
    roleInteractor: RoleInteractor,
    prefs: SessionManager
) : NotificationController {

    private val resources = res
    /**
     * The platform manager is needed alongside the compat one, both to register channels and to
     * read active notifications when chat messages are merged.
     */
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Poster and handler share the compat manager created above, so ids posted by either can be
     * cancelled here.
     */
    private val notificationPoster = NotificationPoster(context, imageLoader, notificationManager, notificationManagerCompat, resources, roleInteractor)
    private val messageHandler = FcmMessageHandler(context, eventBus, launcherBadge, resources, notificationManagerCompat, prefs)

    override fun cancelNotification(notificationId: Int) {
        notificationManagerCompat.cancel(notificationId)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun showChatMessage(author: Contact, message: ChatMessage, authorAvatarPhoto: File?, fromGroupChat: GroupChat?) {
        notificationPoster.showChatMessage(author, message, authorAvatarPhoto, fromGroupChat)
    }

    override fun showPushMessage(remoteMessage: RemoteMessage) {
        messageHandler.handlePushMessage(remoteMessage)
    }

    override fun createChannels() {
        ChannelRegistrar(notificationManager, resources).createAllChannels()
    }

    override fun cancelAll() {
        notificationManagerCompat.cancelAll()
    }

    /**
     * Ids must match the ones used when posting: the hash of the chat id for chat messages, and
     * the data's notificationId or the clock fallback for pushes.
     */
    override fun cancelNotifications(notificationIds: List<Int>) {
        notificationIds.forEach { notificationManagerCompat.cancel(it) }
    }

}

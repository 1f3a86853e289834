/*
 * Public entry point for the app's notifications: channel setup, posting pushes and chat messages,
 * and cancelling by id.
 */
package kz.velreno.notification

import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.util.concurrent.ExecutionException
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.GroupChat
import kz.velreno.chat.message.ChatMessage

interface NotificationController {

    companion object

    fun cancelAll()

    fun cancelNotification(notificationId: Int)

    fun cancelNotifications(notificationIds: List<Int>)

    fun createChannels()

    /**
     * May block while the avatar loads, so callers must allow it to wait and must handle both
     * checked exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun showChatMessage(author: Contact, message: ChatMessage, authorAvatarPhoto: File?, fromGroupChat: GroupChat?)

    fun showPushMessage(remoteMessage: RemoteMessage)

}

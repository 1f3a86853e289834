/*
 * Posts a chat message as a notification. It builds a chat-channel notification with a deep link
 * into MainActivity and sets a large icon from the avatar file or a drawn placeholder. When an
 * earlier notification for the same chat is still shown, it merges the old lines and the new one
 * into an inbox view. Each chat's notification id is the hash of its chat id, so a new message
 * replaces and extends the previous one. A group summary is posted alongside where grouping is
 * supported.
 */
package kz.velreno.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.io.File
import java.util.concurrent.ExecutionException
import kotlin.math.max
import kz.velreno.R
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.GroupChat
import kz.velreno.chat.message.ChatMessage
import kz.velreno.repository.RoleInteractor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.Role
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.ui.base.util.exactlyMeasureSpec
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.module.main.MainActivity
import kz.velreno.ui.widget.AvatarView
import kz.velreno.util.params.ParamMap

internal class NotificationPoster(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val notificationManager: NotificationManager,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val resources: StringProvider,
    private val roleInteractor: RoleInteractor
) {

    /**
     * Used as the group key, not as a channel id; the chat notifications and the summary share it,
     * so the system bundles them.
     */
    private val chatChannelId = "${context.packageName}.CHAT"

    @Throws(InterruptedException::class, ExecutionException::class)
    fun showChatMessage(
        author: Contact,
        message: ChatMessage,
        avatarPhoto: File?,
        fromGroupChat: GroupChat?
    ) {
        // A group chat's id wins over the author's; with neither there is nothing to key the
        // notification on, so nothing is shown.
        val notificationChatId = fromGroupChat?.chatId ?: author.chatId
        notificationChatId ?: return

        // The deep link needs the role id, so without a client role the message is dropped.
        val role = roleInteractor.findClientRole()
        role ?: return

        // CREATE NOTIFICATION
        val notification = buildChatNotification(
            role, author, message, fromGroupChat
        )

        // LOAD IMAGE
        attachAvatar(notification, author, avatarPhoto, fromGroupChat)

        // ADD INBOX STYLE
        addInboxStyle(notification, author, message, fromGroupChat)

        // addInboxStyle has already read the chat's current notification; posting comes last
        // because the notify below replaces that notification under the same id.
        if (FeatureFlags.supportsGroupSummary()) {
            // SHOW SUMMARY NOTIFICATION
            val groupedMessagesId = 1337
            // A fixed id, so all chats share one summary, replaced on each message.
            notificationManagerCompat.notify(groupedMessagesId, buildSummaryNotification(message))
        }

        // SHOW CHAT NOTIFICATION
        notificationManagerCompat.notify(notificationChatId.hashCode(), notification.build())
    }

    private fun buildSummaryNotification(message: ChatMessage): Notification {
        val notification = NotificationFactory
            .createNotificationBuilder(context, ChannelDefinitions.getChatChannel())

        // The summary has no text of its own; its time is that of the latest message.
        notification.setContentText("")
        notification.setWhen(message.epochMillis)
        notification.setShowWhen(true)
        notification.setGroup(chatChannelId)
        notification.setGroupSummary(true)

        return notification.build()
    }

    private fun buildChatNotification(
        role: Role,
        author: Contact,
        message: ChatMessage,
        fromGroupChat: GroupChat?
    ): NotificationCompat.Builder {
        val activityIntent = Intent(context, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val roleId = role.id
        val params = ParamMap().apply {
            putInt("roleId", roleId)
            putString("authorChatId", author.chatId?.toString())
            putString("fromGroupChatId", fromGroupChat?.chatId?.toString())
        }
        // The deep link carries the role id and whichever chat ids are present, as strings; a
        // missing one is null.
        activityIntent.putExtra("ActivityDeepLink", DeepLink("chatMessages", roleId, params))

        val chatTitle = fromGroupChat?.title ?: author.title
        val messageText = message.text
        // One request code per chat, so each notification keeps its own deep link
        val requestCode = (fromGroupChat?.chatId ?: author.chatId).hashCode()
        // FLAG_UPDATE_CURRENT refreshes the extras of the chat's existing PendingIntent, so the
        // intent carries the latest message's deep link.
        val pendingIntent = PendingIntent.getActivity(
            context, requestCode, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationFactory
            .createNotificationBuilder(context, ChannelDefinitions.getChatChannel())

        notification.setContentTitle(chatTitle)
        notification.setContentText(messageText)
        notification.setContentIntent(pendingIntent)
        notification.setWhen(message.epochMillis)
        notification.setShowWhen(true)

        // ADD BIG TEXT STYLE
        val bigText = NotificationCompat.BigTextStyle()
            .setBigContentTitle(chatTitle)
            .bigText(messageText)
        notification.setStyle(bigText)

        notification.setGroup(chatChannelId)

        return notification
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun attachAvatar(
        notification: NotificationCompat.Builder,
        author: Contact,
        avatarPhoto: File?,
        fromGroupChat: GroupChat?
    ) {
        // ADD IMAGE
        if (avatarPhoto != null) {
            // get() blocks the calling thread until the loader finishes; an interrupt or a failed
            // load surfaces as the declared exceptions.
            val bitmap = imageLoader.loadBitmap(avatarPhoto).get()
            notification.setLargeIcon(bitmap)
        } else {
            // With no photo, an AvatarView for the group chat or else the author is laid out off
            // screen at 200 x 200 px and drawn into an ARGB_8888 bitmap; measure and layout must
            // come before draw, or the view has no size.
            val width = 200
            val height = 200

            val avatarBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val avatarCanvas = Canvas(avatarBitmap)

            val avatarPlaceholder = AvatarView(context)
            avatarPlaceholder.entity = fromGroupChat ?: author
            avatarPlaceholder.setInitialsViewTextSize(18)
            avatarPlaceholder.measure(
                exactlyMeasureSpec(width),
                exactlyMeasureSpec(height)
            )
            avatarPlaceholder.layout(0, 0, width, height)
            avatarPlaceholder.draw(avatarCanvas)

            notification.setLargeIcon(avatarBitmap)
        }
    }

    private fun addInboxStyle(
        notification: NotificationCompat.Builder,
        author: Contact,
        message: ChatMessage,
        fromGroupChat: GroupChat?
    ) {
        // Not null here, because showChatMessage returned early when both ids were null.
        val chatId = fromGroupChat?.chatId ?: author.chatId!!

        if (FeatureFlags.canReadActiveNotifications()) {
            var statusBarNotification: StatusBarNotification? = null
            val statusBarNotifications = notificationManager.activeNotifications
            for (sbn in statusBarNotifications) {
                if (sbn.id == chatId.hashCode()) {
                    statusBarNotification = sbn
                    break
                }
            }

            // If no notification for this chat is shown, for example on the first message or after
            // a swipe-away, the big-text style from buildChatNotification stays.
            if (statusBarNotification == null) {
                return
            }

            val notificationText = statusBarNotification.notification.extras
                .getString(NotificationCompat.EXTRA_TEXT)
            notificationText ?: return

            // ADD INBOX STYLE
            val inboxMessages = notificationText.split('\n')
            // Example: previous text "hi\nok" splits into 2 lines, so the count is 3.
            val newMessagesCount = inboxMessages.size + 1 // previous + new message

            val chatTitle = fromGroupChat?.title ?: author.title
            val inboxTitle =
                "$chatTitle (${resources.getQuantityString(R.plurals.plural_new_messages, newMessagesCount)})"
            val inbox = NotificationCompat.InboxStyle()
                .setBigContentTitle(inboxTitle)

            // keep at most the last 6 previous messages
            val startMessage = max(inboxMessages.size - 6, 0)
            for (i in startMessage until inboxMessages.size) {
                inbox.addLine(inboxMessages[i])
            }

            inbox.addLine(message.text)
            notification.setContentTitle(inboxTitle)
            // The content text keeps every previous line, so the next split and count include them
            // all, while the inbox shows at most seven.
            notification.setContentText(notificationText + "\n" + message.text)
            notification.setNumber(newMessagesCount)
            notification.setStyle(inbox)
        }
    }

}

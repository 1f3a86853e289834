/*
 * Turns one Firebase push into a posted notification. It parses the data map into an
 * FcmNotification and takes title, body and badge from the notification bundle or the data. It
 * then builds a tap intent to DeepLinkActivity and a mark-as-read service action, and picks the
 * channel from the notification type. Finally it updates the launcher badge, posts, and reports
 * the message on the event bus. A parse failure or disabled notifications drop the message before
 * anything is shown.
 */
package kz.velreno.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import kz.velreno.R
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.preferences.SessionManager
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.fcm.FcmNotification
import kz.velreno.events.EventBus
import kz.velreno.events.model.VelrenoNotificationEvent
import kz.velreno.events.model.NotificationEvent
import kz.velreno.badge.BadgeCounter
import kz.velreno.ui.base.util.putDeepLink
import kz.velreno.ui.common.deeplink.DeepLinkActivity
import kz.velreno.ui.common.deeplink.MarkNotificationAsReadService
import logging.core.Logger

class FcmMessageHandler(
    private val context: Context,
    private val eventBus: EventBus,
    private val launcherBadge: BadgeCounter,
    private val resources: StringProvider,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val preferences: SessionManager
) {

    fun handlePushMessage(remoteMessage: RemoteMessage) {
        // With notifications turned off the message is dropped silently: no badge change, no
        // event.
        if (!preferences.isNotificationsEnabled()) {
            return
        }

        val data: Map<String, String> = remoteMessage.data

        // Both an exception and a null result end the handler, so the code below can rely on a
        // parsed notification.
        val notification: FcmNotification? = try {
            FcmNotification.fromDataMap(data)
        } catch (ex: IllegalArgumentException) {
            Logger.exception(ex)
            return
        }
        if (notification == null) {
            Logger.error("Could not parse notification data")
            return
        }

        var title: String?
        var body: String?
        var badge: Int

        // USE OS NOTIFICATION TITLE && BODY
        val notificationBundle = remoteMessage.notification
        // A notification bundle wins over the data keys and forces badge 0, which clears the
        // launcher badge further down.
        if (notificationBundle != null) {
            title = notificationBundle.title
            body = notificationBundle.body
            badge = 0

        } else {
            // TRY TO GET MESSAGE FROM DATA
            title = data["title"]
            body = data["body"]
            // A missing or non-numeric badge, e.g. "3a", becomes 0.
            badge = data["badge"]?.toIntOrNull() ?: 0
        }

        val deepLink = notification.toDeepLink()

        val deepLinkActivityIntent = Intent(context, DeepLinkActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        deepLinkActivityIntent.putDeepLink(deepLink)
        // The millisecond clock truncated to Int gives each push its own request code, so a new
        // PendingIntent is made instead of reusing an earlier one; FLAG_ONE_SHOT lets it fire
        // once.
        val activityPendingIntent = PendingIntent.getActivity(
            context, System.currentTimeMillis().toInt(),
            deepLinkActivityIntent, PendingIntent.FLAG_ONE_SHOT)

        val markAsReadIntent = MarkNotificationAsReadService.createIntent(context, notification.notificationId, notification.roleId)
        val markAsReadPendingIntent = PendingIntent.getService(
            context, System.currentTimeMillis().toInt(),
            markAsReadIntent, 0
        )

        val channel = channelForType(notification.type)
        val notificationBuilder = NotificationFactory.createNotificationBuilder(context, channel)

        notificationBuilder.setContentTitle(title)

        notificationBuilder.setContentText(body)

        notificationBuilder.setContentIntent(activityPendingIntent)

        // ADD BIG TEXT STYLE
        val bigText = NotificationCompat.BigTextStyle()
            .bigText(body)
            .setBigContentTitle(title)
        notificationBuilder.setStyle(bigText)

        // Only the icon differs between the branches; the label and intent are the same.
        if (FeatureFlags.hasColoredActionIcons()) {
            notificationBuilder.addAction(
                R.drawable.ic_done_all,
                resources.getString(R.string.action_mark_as_read),
                markAsReadPendingIntent
            )
        } else {
            notificationBuilder.addAction(
                R.drawable.ic_done_all_white,
                resources.getString(R.string.action_mark_as_read),
                markAsReadPendingIntent
            )
        }

        // RINGTONE
        val playRingtone = data["playRingtone"]?.toBoolean() ?: false
        val serviceId = data["serviceId"]?.toIntOrNull() ?: -1
        // playRingtone is true only for "true" in any letter case; a custom sound needs that plus
        // serviceId 1 or 5 (a missing serviceId becomes -1), otherwise the factory's default sound
        // stays.
        if (playRingtone) {
            val ringtoneSound = ringtoneUri(serviceId)
            if (ringtoneSound != null) {
                notificationBuilder.setSound(ringtoneSound)
            }
        }

        // Any nonzero value, a negative one included, is set as the count; 0 clears the badge.
        if (badge != 0) {
            launcherBadge.setCount(badge)
        } else {
            launcherBadge.clear()
        }

        // SHOW NOTIFICATION
        val id = data["notificationId"]?.toIntOrNull() ?: System.nanoTime().toInt()
        // A numeric notificationId from the data is used as the id, so a repeated id replaces the
        // earlier notification; otherwise the truncated nanosecond clock gives a fresh id.
        notificationManagerCompat.notify(id, notificationBuilder.build())

        // PUSH EVENT TO EVENT BUS
        if (notification.type == "CHAT") {
            // CHAT pushes are posted as VelrenoNotificationEvent, every other type as
            // NotificationEvent.
            eventBus.post(VelrenoNotificationEvent(notification))
        } else {
            eventBus.post(NotificationEvent(notification))
        }

        Logger.debug("RECEIVED FCM MESSAGE: $notification")
    }

    /**
     * Builds an android.resource URI to a raw resource of this package: serviceId 1 gives
     * .../raw/ringtone_food, 5 gives .../raw/ringtone_mart, any other id null.
     */
    private fun ringtoneUri(serviceId: Int): Uri? {
        val resId: String? = when (serviceId) {
            1 -> "ringtone_food"
            5 -> "ringtone_mart"
            else -> null
        }

        return if (resId != null) {
            Uri.parse("android.resource://" + context.packageName + "/raw/" + resId)
        } else {
            null
        }
    }

    /**
     * The four branch types go to the news channel and CHAT to the chat channel; any other type,
     * an unknown one included, goes to financialUrgent.
     */
    private fun channelForType(type: String): ChannelConfig {
        when (type) {
            // INFO
            "FAVOURITE_BRANCH",
            "NEW_BRANCHES",
            "NEW_BRANCH",
            "BRANCH" -> return ChannelDefinitions.getNewsChannel()
            // CHAT
            "CHAT" -> return ChannelDefinitions.getChatChannel()
        }
        return ChannelDefinitions.getFinancialUrgentChannel()
    }

}

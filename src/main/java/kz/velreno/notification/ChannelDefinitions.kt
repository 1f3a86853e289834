/*
 * Declares the app's seven notification channels as fixed ChannelConfig instances and hands them
 * out through getters. ChannelRegistrar registers all seven with the system, while
 * NotificationFactory, FcmMessageHandler and NotificationPoster pick one for each notification and
 * post under its id.
 */
package kz.velreno.notification

import androidx.core.app.NotificationCompat
import kz.velreno.R

/**
 * A singleton, so every getter returns the same instance and ids stay stable; changing an id
 * string makes the system treat it as a new channel and leaves the old one registered.
 */
object ChannelDefinitions {
    /**
     * The only channel with public visibility, so its content can show in full on the lock screen;
     * every other channel is private.
     */
    private val newsChannel =
        ChannelConfig("news",
            R.string.channel_name_news,
            R.string.channel_desc_news,
            ChannelImportance.LOW,
            NotificationCompat.CATEGORY_PROMO,
            NotificationCompat.VISIBILITY_PUBLIC
        )

    /**
     * Fallback for every push type not matched in FcmMessageHandler.channelForType, posted with
     * HIGH importance.
     */
    private val financialUrgentChannel =
        ChannelConfig("financialUrgent",
            R.string.channel_name_financial_urgent,
            R.string.channel_desc_financial_urgent,
            ChannelImportance.HIGH,
            NotificationCompat.CATEGORY_MESSAGE,
            NotificationCompat.VISIBILITY_PRIVATE
        )

    private val financialChannel =
        ChannelConfig("financial",
            R.string.channel_name_financial,
            R.string.channel_desc_financial,
            ChannelImportance.MEDIUM,
            NotificationCompat.CATEGORY_EVENT,
            NotificationCompat.VISIBILITY_PRIVATE
        )

    /**
     * Used for CHAT pushes and for the chat and summary notifications built by NotificationPoster.
     */
    private val chatChannel =
        ChannelConfig("chat",
            R.string.channel_name_chat,
            R.string.channel_desc_chat,
            ChannelImportance.HIGH,
            NotificationCompat.CATEGORY_MESSAGE,
            NotificationCompat.VISIBILITY_PRIVATE
        )

    private val serviceChannel =
        ChannelConfig("service",
            R.string.channel_name_service,
            R.string.channel_desc_service,
            ChannelImportance.HIGH,
            NotificationCompat.CATEGORY_MESSAGE,
            NotificationCompat.VISIBILITY_PRIVATE
        )

    private val remindersChannel =
        ChannelConfig("reminders",
            R.string.channel_name_reminders,
            R.string.channel_desc_reminders,
            ChannelImportance.HIGH,
            NotificationCompat.CATEGORY_REMINDER,
            NotificationCompat.VISIBILITY_PRIVATE
        )

    private val miscChannel =
        ChannelConfig("misc",
            R.string.channel_name_misc,
            R.string.channel_desc_misc,
            ChannelImportance.LOW,
            NotificationCompat.CATEGORY_PROMO,
            NotificationCompat.VISIBILITY_PRIVATE
        )

    fun getNewsChannel() =
        newsChannel

    fun getFinancialUrgentChannel() =
        financialUrgentChannel

    fun getFinancialChannel() =
        financialChannel

    fun getChatChannel() =
        chatChannel

    fun getRemindersChannel() =
        remindersChannel

    fun getMiscChannel() =
        miscChannel

    fun getServiceChannel() =
        serviceChannel

}

/*
 * Turns the ChannelDefinitions configs into platform NotificationChannel objects, resolving names
 * and descriptions through the StringProvider, and registers them with the NotificationManager.
 */
package kz.velreno.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.core.settings.StringProvider

internal class ChannelRegistrar(
    private val notificationManager: NotificationManager,
    private val resources: StringProvider
) {

    /**
     * Per-instance guard: a second createAllChannels call on the same registrar does nothing.
     */
    private var channelsCreated: Boolean = false

    private fun createChannel(channel: ChannelConfig) {
        val channelData = NotificationChannel(
            channel.getId(),
            resources.getString(channel.getNameResId()),
            channel.getImportanceLevel()
        )

        channelData.description = resources.getString(channel.getDescriptionResId())

        // MEDIUM and HIGH channels get blue lights; no sound is set on the channel here.
        if (channel.isLightEnabled()) {
            channelData.enableLights(true)
            channelData.lightColor = Color.BLUE
        }

        if (channel.isVibrationEnabled()) {
            channelData.enableVibration(true)
        }

        // Registering an id that already exists does not reset importance, lights or vibration;
        // the system only updates name and description.
        notificationManager.createNotificationChannel(channelData)
    }

    /**
     * Created once
     */
    fun createAllChannels() {
        // The feature flag gates every NotificationChannel call; when it is false nothing is
        // created and the guard stays unset, so a later call checks again.
        if (FeatureFlags.supportsNotificationChannels() && !channelsCreated) {
            createChannel(ChannelDefinitions.getNewsChannel())
            createChannel(ChannelDefinitions.getFinancialUrgentChannel())
            createChannel(ChannelDefinitions.getFinancialChannel())
            createChannel(ChannelDefinitions.getChatChannel())
            createChannel(ChannelDefinitions.getServiceChannel())
            createChannel(ChannelDefinitions.getRemindersChannel())
            createChannel(ChannelDefinitions.getMiscChannel())

            channelsCreated = true
        }
    }

}

/*
 * Creates a NotificationCompat.Builder preset from a ChannelConfig, the shared starting point that
 * push, chat and summary notifications then fill with text, intents and styles.
 */
package kz.velreno.notification

import android.content.Context
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import kz.velreno.R
import kz.velreno.common.extensions.getColorCompat

internal object NotificationFactory {

    fun createNotificationBuilder(
        context: Context,
        channel: ChannelConfig
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, channel.getId())

        builder.setSmallIcon(R.drawable.ic_stat_notification)
        builder.setPriority(channel.getPriority())
        builder.setCategory(channel.getCategory())
        builder.setVisibility(channel.getDefaultFlag())
        builder.setColor(context.getColorCompat(R.color.colorAccent))
        // Tapping the notification removes it.
        builder.setAutoCancel(true)

        // On devices with channels, the channel governs sound, lights and vibration; these builder
        // settings matter where channels are not supported.
        if (channel.isSoundEnabled()) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }

        if (channel.isLightEnabled()) {
            // Blue light blinking 1000 ms on, 1000 ms off.
            builder.setLights(Color.BLUE, 1000, 1000)
        }

        if (channel.isVibrationEnabled()) {
            // No delay, then one 500 ms vibration.
            builder.setVibrate(longArrayOf(0, 500))
        }

        return builder
    }

}

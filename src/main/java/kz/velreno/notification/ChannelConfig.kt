/*
 * Holds one notification channel's settings and translates its ChannelImportance into platform
 * values: channel importance, compat builder priority, and on/off switches for lights, sound and
 * vibration.
 */
package kz.velreno.notification

import android.app.NotificationManager
import androidx.core.app.NotificationCompat

class ChannelConfig(
    private val id: String,
    private val nameResId: Int,
    private val descriptionResId: Int,
    private val importance: ChannelImportance,
    private val category: String,
    private val defaultFlag: Int
) {
    fun getId() = id
    fun getNameResId() = nameResId
    fun getDescriptionResId() = descriptionResId

    /**
     * MEDIUM maps to the platform's default level, so the three enum values cover low, default and
     * high only.
     */
    fun getImportanceLevel(): Int = when (importance) {
        ChannelImportance.LOW -> NotificationManager.IMPORTANCE_LOW
        ChannelImportance.MEDIUM -> NotificationManager.IMPORTANCE_DEFAULT
        ChannelImportance.HIGH -> NotificationManager.IMPORTANCE_HIGH
    }

    /**
     * Lights and sound are on for MEDIUM and HIGH; vibration is on only for HIGH.
     */
    fun isLightEnabled() = importance != ChannelImportance.LOW
    fun isVibrationEnabled() = importance == ChannelImportance.HIGH
    fun isSoundEnabled() = importance != ChannelImportance.LOW

    fun getPriority(): Int = when (importance) {
        ChannelImportance.LOW -> NotificationCompat.PRIORITY_LOW
        ChannelImportance.MEDIUM -> NotificationCompat.PRIORITY_DEFAULT
        ChannelImportance.HIGH -> NotificationCompat.PRIORITY_HIGH
    }

    /**
     * Returned unchanged; NotificationFactory passes it to setVisibility, so it must hold a
     * NotificationCompat visibility value.
     */
    fun getDefaultFlag(): Int =
        defaultFlag

    fun getCategory(): String =
        category
}

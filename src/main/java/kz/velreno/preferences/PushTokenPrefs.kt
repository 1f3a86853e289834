/*
 * Tracks two push tokens, the most recent one received and the last one registered, along with the
 * notification flag and the launcher badge count. isTokenRegistered compares the two tokens, and
 * needsTokenRefresh combines that result with the notification flag to tell callers whether
 * registration still has to run.
 */
package kz.velreno.preferences

import kz.velreno.app.data.prefs.KeyValueStore

class PushTokenPrefs(
    private val localStorage: KeyValueStore
) {

    val lastRegisteredFcmToken: String?
        get() = localStorage.getString("VELRENO_NOTIF_LAST_REGISTERED_FCM_TOKEN")

    val launcherBadge: Int
        get() = localStorage.getInt("VELRENO_LAUNCHER_BADGE", 0)

    val mostRecentFcmToken: String?
        get() = localStorage.getString("VELRENO_NOTIF_MOST_RECENT_FCM_TOKEN")

    val isNotificationsEnabled: Boolean
        get() = localStorage.getBoolean("VELRENO_NOTIF_ENABLED", true)

    /**
     * For example, with notifications on, most recent "a" and last registered "b", this gives
     * true; once both are "a" it gives false; with notifications off it is always false.
     */
    val needsTokenRefresh: Boolean
        get() = isNotificationsEnabled && !isTokenRegistered

    val isTokenRegistered: Boolean
        get() {
            val fcmToken = mostRecentFcmToken
            // A null recent token counts as unregistered, even when the last registered token is
            // also null.
            return fcmToken != null && fcmToken == lastRegisteredFcmToken
        }


    fun setLastRegisteredFcmToken(token: String?) {
        localStorage.putString("VELRENO_NOTIF_LAST_REGISTERED_FCM_TOKEN", token)
    }

    fun setLauncherBadge(value: Int) {
        localStorage.putInt("VELRENO_LAUNCHER_BADGE", value)
    }

    fun setMostRecentFcmToken(value: String?) {
        localStorage.putString("VELRENO_NOTIF_MOST_RECENT_FCM_TOKEN", value)
    }

    fun setNotificationsEnabled(value: Boolean) {
        localStorage.putBoolean("VELRENO_NOTIF_ENABLED", value)
    }


    /**
     * Clearing both tokens makes isTokenRegistered false, so needsTokenRefresh becomes true while
     * notifications are enabled.
     */
    fun clearTokens() {
        setMostRecentFcmToken(null)
        setLastRegisteredFcmToken(null)
    }
}

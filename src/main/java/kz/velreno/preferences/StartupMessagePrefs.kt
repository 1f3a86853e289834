/*
 * Stores startup message state: whether the impression dialog was shown, the id of the last
 * startup message and its display count, reading and writing the store on every call.
 */
package kz.velreno.preferences

import kz.velreno.app.data.prefs.KeyValueStore

class StartupMessagePrefs(private val localStorage: KeyValueStore) {

    fun isImpressionDialogShown(): Boolean {
        return localStorage.getBoolean("VELRENO_IMPRESSION_DIALOG_SHOWN", false)
    }

    /**
     * This and the display count use the store's one-argument getters, so unset keys yield the
     * store's own defaults.
     */
    fun getLastStartupMessageId(): Long {
        return localStorage.getLong("VELRENO_LAST_STARTUP_MESSAGE_ID")
    }

    fun getStartupMessageDisplayCount(): Int {
        return localStorage.getInt("VELRENO_STARTUP_MESSAGE_DISPLAY_COUNT")
    }


    fun setImpressionDialogShown(shown: Boolean) {
        localStorage.putBoolean("VELRENO_IMPRESSION_DIALOG_SHOWN", shown)
    }

    fun setLastStartupMessageId(id: Long) {
        localStorage.putLong("VELRENO_LAST_STARTUP_MESSAGE_ID", id)
    }

    fun setStartupMessageDisplayCount(count: Int) {
        localStorage.putInt("VELRENO_STARTUP_MESSAGE_DISPLAY_COUNT", count)
    }

}

/*
 * Persists analytics flags and a purchase counter in the key-value store, reading each value from
 * the store on every access instead of holding it in memory. The flags default to false and the
 * counter to 0 while their keys have never been written.
 */
package kz.velreno.preferences

import kz.velreno.app.data.prefs.KeyValueStore

class AnalyticsPrefs(
    private val localStorage: KeyValueStore
) {
    val isChatMessageSent: Boolean
        get() = localStorage.getBoolean("VELRENO_ANALYTICS_CHAT_MESSAGE_SENT", false)

    val isMoneyTransferSent: Boolean
        get() = localStorage.getBoolean("VELRENO_ANALYTICS_MONEY_TRANSFER_SENT", false)

    var purchaseCount: Int
        get() = localStorage.getInt("VELRENO_PURCHASE_COUNT", 0)
        set(value) { localStorage.putInt("VELRENO_PURCHASE_COUNT", value) }

    val isReviewGiven: Boolean
        get() = localStorage.getBoolean("VELRENO_IS_REVIEW_GIVEN", false)

    /**
     * This is the write side of isChatMessageSent, and both use the same key, so renaming the key
     * means changing both places.
     */
    fun setChatMessageSent(value: Boolean) {
        localStorage.putBoolean("VELRENO_ANALYTICS_CHAT_MESSAGE_SENT", value)
    }

    fun setMoneyTransferSent(value: Boolean) {
        localStorage.putBoolean("VELRENO_ANALYTICS_MONEY_TRANSFER_SENT", value)
    }

    fun setReviewGiven(value: Boolean) {
        localStorage.putBoolean("VELRENO_IS_REVIEW_GIVEN", value)
    }

}

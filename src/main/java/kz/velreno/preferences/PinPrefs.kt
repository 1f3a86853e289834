/*
 * Persists PIN lock settings: the PIN itself, the failed unlock count, a delay, a minimum amount,
 * and the fingerprint and enabled flags. Only the unlock counter is cached in memory after its
 * first read; every other value goes to the store on each access. A logout callback registered in
 * the constructor writes each setting back to its default.
 */
package kz.velreno.preferences

import kz.velreno.data.entity.core.Money
import kz.velreno.app.data.prefs.KeyValueStore
import kz.velreno.repository.LogoutObserver

class PinPrefs(
    private val localStorage: KeyValueStore,
    logoutInteractor: LogoutObserver
) {

    // Read from storage once, then kept in memory
    private var cachedUnlockAttempts: Int? = null

    var pinCode: String?
        get() = localStorage.getString("VELRENO_PIN_CODE", null)
        set(value) { localStorage.putString("VELRENO_PIN_CODE", value) }

    /**
     * The setter updates the cache before the store, so the getter returns the new value without
     * reading it back, but once the cache is filled, writes to this key made elsewhere are not
     * seen here.
     */
    var unlockAttempts: Int
        get() {
            if (cachedUnlockAttempts == null) {
                cachedUnlockAttempts = localStorage.getInt("VELRENO_PIN_CODE_UNLOCK_ATTEMPTS", 0)
            }
            // This cast cannot fail, because the branch above fills the cache whenever it is null.
            return cachedUnlockAttempts as Int
        }
        set(value) {
            cachedUnlockAttempts = value
            localStorage.putInt("VELRENO_PIN_CODE_UNLOCK_ATTEMPTS", value)
        }

    /**
     * This defaults to 1 when unset, and logout resets it to 1 as well.
     */
    var pinDelay: Int
        get() = localStorage.getInt("VELRENO_PIN_CODE_DELAY", 1)
        set(value) { localStorage.putInt("VELRENO_PIN_CODE_DELAY", value) }

    var pinRequestMinAmount: Money
        get() = localStorage.getMoney("VELRENO_PIN_CODE_REQUEST_MIN_AMOUNT", defaultMinAmount)
        set(value) { localStorage.putMoney("VELRENO_PIN_CODE_REQUEST_MIN_AMOUNT", value) }

    var isFingerprintPermission: Boolean
        get() = localStorage.getBoolean("VELRENO_FINGERPRINT_PERMISSION", false)
        set(value) { localStorage.putBoolean("VELRENO_FINGERPRINT_PERMISSION", value) }

    var isPinCodeEnabled: Boolean
        get() = localStorage.getBoolean("VELRENO_PIN_CODE_ENABLED", false)
        set(value) { localStorage.putBoolean("VELRENO_PIN_CODE_ENABLED", value) }

    init {
        // Resetting unlockAttempts through its setter updates the cache too, so memory and storage
        // both hold 0 afterwards.
        logoutInteractor.observeLogoutWith {
            pinCode = null
            unlockAttempts = 0
            isPinCodeEnabled = false
            isFingerprintPermission = false
            pinDelay = 1
            pinRequestMinAmount = defaultMinAmount
        }
    }
}

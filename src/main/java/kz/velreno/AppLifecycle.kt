/*
 * Records System.nanoTime stamps when the app goes to the background and comes back to the
 * foreground, and reports whether the absence was long enough. It answers this once in general and
 * once for the PIN. onBackground and onForeground write the stamps under the instance lock, and
 * the query methods only compare them.
 */
package kz.velreno

import kotlin.math.max
import kz.velreno.preferences.PinPrefs

class AppLifecycle constructor(
    private val pinCodePreferences: PinPrefs
) {
    /**
     * Two seconds in nanoseconds. This is the smallest gap either check accepts.
     */
    private val minIntervalNanos = 2000000000L
    private var backgroundSinceNanos = 0L
    private var foregroundSinceNanos = 0L
    private var pinBackgroundNanos = 0L
    private var pinForegroundNanos = 0L
    
    private var isForeground = false

    fun wasAwayLongEnough(): Boolean {
        // Both stamps start at 0, so this is false until onForeground follows onBackground with a
        // gap of more than two seconds.
        return foregroundSinceNanos - backgroundSinceNanos > minIntervalNanos
    }

    fun isPinExpired(): Boolean {
        // pinDelay is scaled by 60 and by 1e9, which turns minutes into nanoseconds. For example,
        // 5 gives 300,000,000,000, while 0 falls back to the two-second floor.
        val max = max(
            pinCodePreferences.pinDelay * 60L * 1000000000L,
            minIntervalNanos
        )
        val diff = pinForegroundNanos - pinBackgroundNanos
        return diff > max
    }

    fun isForeground(): Boolean {
        return isForeground
    }

    fun neverBackgrounded(): Boolean {
        // Uses 0 to mean the stamp was never set. The first onBackground replaces it.
        return backgroundSinceNanos == 0L
    }

    fun onBackground(recordPin: Boolean) = synchronized(this) {
        isForeground = false
        backgroundSinceNanos = System.nanoTime()
        // The PIN stamps move only when recordPin is true. So isPinExpired can measure a different
        // span than wasAwayLongEnough.
        if (recordPin) {
            pinBackgroundNanos = backgroundSinceNanos
        }
    }
    
    fun onForeground(recordPin: Boolean) = synchronized(this) {
        isForeground = true
        foregroundSinceNanos = System.nanoTime()
        if (recordPin) {
            pinForegroundNanos = foregroundSinceNanos
        }
    }
}

/*
 * Shows the launcher badge through ShortcutBadger and keeps the shown number in PushTokenPrefs, so
 * decrement starts from the stored value rather than from a count held in memory.
 */
package kz.velreno.badge

import android.content.Context
import kz.velreno.preferences.PushTokenPrefs
import me.leolin.shortcutbadger.ShortcutBadger
import kotlin.math.max

class ShortcutBadgeCounter(
    private val context: Context,
    private val notificationPreferences: PushTokenPrefs
) : BadgeCounter {
    @set:JvmName("storeCount")
    private var count: Int
        get() = notificationPreferences.launcherBadge
        set(value) {
            notificationPreferences.setLauncherBadge(value)
        }

    override fun decrement() {
        // Clamps at zero, so a stored 0 or 1 leads to clear() instead of a badge of -1 or 0.
        val count = max(0, count - 1)
        if (count > 0) {
            setCount(count)
        } else clear()
    }

    override fun setCount(count: Int) {
        ShortcutBadger.applyCount(context, count)
        this.count = count
    }

    override fun clear() {
        ShortcutBadger.removeCount(context)
        count = 0
    }

}

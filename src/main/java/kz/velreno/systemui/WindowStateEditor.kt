/*
 * Applies editor calls to a WindowState by setting or clearing visibility flags and storing the
 * status bar color, and skips each change that the feature flags or the API level rule out. It
 * changes only the state it was given; pushing that state to a window is left to the caller.
 */
package kz.velreno.systemui

import android.graphics.Color.BLACK
import android.graphics.Color.TRANSPARENT
import android.graphics.Color.WHITE
import android.view.View
import kz.velreno.buildinfo.FeatureFlags

class WindowStateEditor(
    private val state: SystemUiController.WindowState
) : SystemUiController.Editor {

    override fun setLightStatusBar(isLight: Boolean) {
        if (FeatureFlags.supportsLightStatusBar()) {
            // Sets or clears only the light status bar bit and keeps the other flags.
            if (isLight) {
                state.systemUiVisibility = state.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                state.systemUiVisibility = state.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    override fun setTranslucent() {
        if (FeatureFlags.supportsStatusBarColor()) {
            // Adds layout flags that let content lay out behind the status bar, keeping the
            // existing flags.
            state.systemUiVisibility = state.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun setImmersive() {
        if (FeatureFlags.supportsStatusBarColor()) {
            // Assigns instead of OR-ing, so flags set earlier in the same edit block, such as a
            // light status bar, are discarded; order within the block matters.
            state.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * White and transparent colors are replaced with black when the black fallback is enabled
     */
    override fun setStatusBarColor(color: Int) {
        // The color is stored even where status bar color is unsupported.
        if (FeatureFlags.isStatusBarBlackFallback()
            && (color == WHITE || color == TRANSPARENT)) {
            state.statusBarColor = BLACK
        } else {
            state.statusBarColor = color
        }
    }

    override fun setNavigationBarLightStyle(isLight: Boolean) {
        // The light navigation bar flag needs API 26; on older versions the call does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            state.systemUiVisibility = if (isLight) {
                state.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                state.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }
}

/*
 * Describes a controller that edits, applies, saves and restores the system bar look, which is
 * modeled as a WindowState holding visibility flags and an optional status bar color.
 */
package kz.velreno.systemui

import android.view.Window
import kz.velreno.buildinfo.FeatureFlags

interface SystemUiController {

    interface Editor {

        fun setLightStatusBar(isLight: Boolean)

        fun setTranslucent()

        fun setImmersive()

        fun setStatusBarColor(color: Int)

        fun setNavigationBarLightStyle(isLight: Boolean)
    }

    class WindowState(
        window: Window? = null,
        systemUiVisibility: Int = 0,
        statusBarColor: Int? = null
    ) {

        /**
         * Read from the window's decor view when a window is given, otherwise taken from the
         * argument.
         */
        var systemUiVisibility: Int = window?.decorView?.systemUiVisibility ?: systemUiVisibility

        var statusBarColor: Int? = null

        /**
         * The color stays null when status bar color is unsupported.
         */
        init {
            if (FeatureFlags.supportsStatusBarColor()) {
                this.statusBarColor = window?.statusBarColor ?: statusBarColor
            }
        }

        /**
         * Passes no window, so the copy keeps the current values instead of re-reading the window.
         */
        fun copy() = WindowState(systemUiVisibility = systemUiVisibility, statusBarColor = statusBarColor)

        override fun equals(other: Any?): Boolean =
            other is WindowState
                && systemUiVisibility == other.systemUiVisibility
                && statusBarColor == other.statusBarColor

        override fun hashCode(): Int = systemUiVisibility.hashCode() + (statusBarColor?.hashCode() ?: 0)

        override fun toString(): String = "{systemUiVisibility=$systemUiVisibility, statusBarColor=$statusBarColor}"
    }

    fun edit(block: Editor.() -> Unit)

    fun save()

    fun hideBars()

    fun restore()
}

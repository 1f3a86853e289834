/*
 * Keeps a current window look and pushes it to the activity window. Each edit starts from a copy
 * of the state captured at construction, not from the current one, so a block describes the whole
 * look, and an unchanged result is not reapplied. save pushes the current state onto a stack, and
 * restore pops and reapplies it. Every apply also reruns insets on the ScreenContainer views in
 * the tree.
 */
package kz.velreno.systemui

import android.annotation.SuppressLint
import android.graphics.Color.BLACK
import android.graphics.Color.TRANSPARENT
import android.graphics.Color.WHITE
import android.os.Build
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import java.util.ArrayDeque
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.common.extensions.equalsIgnoreCase
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.util.applyInsets
import kz.velreno.router.widget.ScreenContainer

class WindowSystemUiController(
    activity: BaseActivity
) : SystemUiController {

    private val window: Window? = activity.window

    private val defaultState = SystemUiController.WindowState(activity.window)

    private var currentState: SystemUiController.WindowState? = null
    private val savedStates = ArrayDeque<SystemUiController.WindowState>()

    @SuppressLint("NewApi")
    private fun applyState() {
        // Nothing is applied before the first edit or restore, since currentState starts null.
        window ?: return
        val state = currentState ?: return

        window.decorView.systemUiVisibility = state.systemUiVisibility

        if (FeatureFlags.supportsStatusBarColor()) {
            state.statusBarColor?.let { statusBarColor ->
                // The status bar color is left unchanged on Huawei devices without light status bar support
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei") && !FeatureFlags.supportsLightStatusBar()) {
                    return@let
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // A white color that gets here becomes black under the fallback flag; the editor
                // already does the same for white and transparent.
                window.statusBarColor = if (FeatureFlags.isStatusBarBlackFallback() && statusBarColor == WHITE) BLACK else statusBarColor
            }
        }
        applyToScreenContainers(window.decorView as ViewGroup)
    }

    /**
     * Recursively apply insets to all [ScreenContainer]-s
     *
     * @param viewGroup starting point of the recursive search
     */
    private fun applyToScreenContainers(viewGroup: ViewGroup) {
        // The search does not go into a ScreenContainer's children; it goes down only through
        // other ViewGroups.
        for (i in 0 until viewGroup.childCount) {
            when (val view = viewGroup.getChildAt(i)) {
                is ScreenContainer -> view.applyInsets()
                is ViewGroup -> applyToScreenContainers(view)
            }
        }
    }

    override fun edit(block: SystemUiController.Editor.() -> Unit) {
        val oldState = currentState
        currentState = defaultState.copy().also { newState ->
            block(WindowStateEditor(newState))
        }
        // WindowState compares by value, so an edit that yields the same flags and color skips
        // applyState.
        if (oldState == currentState) return
        applyState()
    }

    override fun save() {
        // Does nothing before the first edit; restore on an empty stack is likewise a no-op.
        currentState?.let { savedStates.push(it) }
    }

    override fun hideBars() {
        // Because it goes through edit, it replaces the whole state with a translucent layout, a
        // light status bar and a transparent color.
        edit {
            setTranslucent()
            setLightStatusBar(true)
            setStatusBarColor(TRANSPARENT)
        }
    }

    override fun restore() {
        if (savedStates.isEmpty()) return
        currentState = savedStates.pop()
        applyState()
    }
}

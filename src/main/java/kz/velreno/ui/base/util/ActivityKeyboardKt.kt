package kz.velreno.ui.base.util

import android.app.Activity
import android.view.View

/**
 * Opens keyboard for the passed view or currently focused one
 * within the specified activity
 */
fun Activity.openKeyboard(focusedView: View? = null) {
    (focusedView ?: currentFocus)?.let { it.openKeyboard() }
}

/**
 * Invokes [android.view.Window.setSoftInputMode] on the window of this [Activity]
 */
fun Activity.setSoftInputMode(mode: Int) {
    window.setSoftInputMode(mode)
}

/**
 * Closes keyboard in the specified activity
 */
fun Activity.closeKeyboard() {
    // The decor view always exists, so this needs no focused view, whereas openKeyboard does
    // nothing without one.
    window.decorView.closeKeyboard()
}

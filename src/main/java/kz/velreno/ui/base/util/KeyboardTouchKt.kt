@file:JvmName("KeyboardTouchKt")

package kz.velreno.ui.base.util

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * Assigns a [CloseKeyboardOnTouchListener] to this [View], which closes the keyboard
 * when the view is touched.
 */
fun View.closeKeyboardOnTouch() {
    setOnTouchListener(CloseKeyboardOnTouchListener(this))
}

/**
 * Attaches a [CloseKeyboardOnTouchListener] to this [ViewGroup] and to each
 * scrolling container ([ScrollView], [RecyclerView]) within it.
 */
fun ViewGroup.closeKeyboardOnTouchRecursively() {
    // Scrolling containers get their own listener before the root gets one.
    attachListenersRecursively()
    closeKeyboardOnTouch()
}

/**
 * Recursively traverses the view tree of [ViewGroup] to find all scrolling views
 * and attach an instance of [CloseKeyboardOnTouchListener] to each of them.
 *
 * Returns true if this [ViewGroup] is or contains a scrolling view, false otherwise.
 *
 * Traversal stops at [androidx.swiperefreshlayout.widget.SwipeRefreshLayout] containers.
 */
private fun ViewGroup.attachListenersRecursively(): Boolean {
    // Containers of this type are skipped whole: nothing below them gets a listener, and they
    // report no scrolling view.
    if (this is androidx.swiperefreshlayout.widget.SwipeRefreshLayout) return false
    // A scrolling view takes the listener itself, and its children are not visited.
    if (this is ScrollView || this is RecyclerView) {
        closeKeyboardOnTouch()
        return true
    }

    var containsScrollingDescendant = false
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        val trimmed = (if (child is ViewGroup) {
            child.attachListenersRecursively()
        } else {
            false
        })
        // The child call runs before the OR, so every child is visited even after a match.
        containsScrollingDescendant = containsScrollingDescendant || trimmed
    }
    return containsScrollingDescendant
}

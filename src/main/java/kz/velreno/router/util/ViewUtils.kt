/*
 * Internal helpers for view visibility and placement, the soft keyboard, indexing from the end of
 * a list and deferred execution. The placement helper skips re-adding a view that is already in
 * place.
 */
package kz.velreno.router.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

internal fun <T : View> T.hide() {
    if (visibility != View.GONE) visibility = View.GONE
}


internal fun View.safeRemoveFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}


// Adds the view at the given index or moves it there; returns true only when the view was (re)added.
internal fun ViewGroup.safeAddView(view: View, index: Int): Boolean {
    var constrainIndex = index
    // An index below zero or past the end means append: with 3 children, both -1 and 7 become 3.
    if (constrainIndex !in 0..childCount) constrainIndex = childCount
    val currentIndexOfChild = indexOfChild(view)
    when {
        currentIndexOfChild < 0 -> {
            // addView throws for a view that still has a parent, so the view is detached from any
            // other parent first.
            view.safeRemoveFromParent()
            addView(view, constrainIndex)
            return true
        }
        currentIndexOfChild == constrainIndex || currentIndexOfChild == constrainIndex - 1 -> {
            return false
        }
        constrainIndex == childCount -> {
            // When the target is the end, the view is moved to the front of the drawing order
            // without being removed; before KitKat that call needs the relayout and redraw that
            // follow.
            bringChildToFront(view)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                requestLayout()
                invalidate()
            }
            return false
        }
        else -> {
            view.safeRemoveFromParent()
            addView(view, when {
                constrainIndex > childCount -> childCount
                else -> constrainIndex
            })
            return true
        }
    }
}

internal fun Activity.closeKeyboard() {
    val inputManager = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
    inputManager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}

/**
 * An offset of 0 gives the last element and 1 the one before it; an offset of size or more throws
 * IndexOutOfBoundsException.
 */
internal fun <T> List<T>.getFromEnd(offset: Int) = this[size - (offset + 1)]

/**
 * Runs fn at once unless delayed is set; a positive delay schedules fn for later, and zero or a
 * negative value only posts it.
 */
internal fun runWithDelay(delayed: Boolean, delay: Long = 0, fn: () -> Unit) {
    if (delayed) {
        if (delay > 0) {
            postDelayed(fn, delay)
        } else {
            post(fn)
        }
    } else {
        fn()
    }
}

internal fun postDelayed(fn: () -> Unit, delay: Long) {
    // Handler() binds to the calling thread's Looper, so this must run on a thread that has one.
    Handler().postDelayed(fn, delay)
}

internal fun post(fn: () -> Unit) {
    Handler().post(fn)
}

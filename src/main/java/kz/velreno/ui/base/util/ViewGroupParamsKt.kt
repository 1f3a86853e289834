/*
 * Extension helpers for managing a ViewGroup's children: enabling layout animations, checking
 * ancestry, building typed LayoutParams, inflating into the group, and adding or reordering
 * children.
 */
package kz.velreno.ui.base.util

import android.animation.LayoutTransition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

fun ViewGroup.animateLayoutChanges(
    animationDuration: Long = 0L
) {
    // Replaces any existing transition; a duration of 0 or less keeps default durations, and
    // CHANGING, off by default, is enabled to animate size changes.
    layoutTransition = LayoutTransition()
    if (animationDuration > 0) {
        layoutTransition.setDuration(animationDuration)
    }
    layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
}

/**
 * Walks up the parent chain, so any descendant counts, not only direct children; the group itself
 * returns false.
 */
fun ViewGroup.containsView(view: View): Boolean {
    var parentView = view.parent
    while (parentView != null) {
        if (parentView === this) {
            return true
        }
        parentView = parentView.parent
    }
    return false
}

fun ViewGroup.lp(width: Int, height: Int) = ViewGroup.LayoutParams(width, height)

fun FrameLayout.lp(width: Int, height: Int) =
    FrameLayout.LayoutParams(width, height)

fun LinearLayout.lp(
    width: Int,
    height: Int,
    weight: Float = 0f
) = LinearLayout.LayoutParams(width, height, weight)

fun RelativeLayout.lp(width: Int, height: Int) =
    RelativeLayout.LayoutParams(width, height)

fun CoordinatorLayout.lp(width: Int, height: Int) =
    CoordinatorLayout.LayoutParams(width, height)

/**
 * With attachToRoot true the inflated views are added here and this group is returned, which suits
 * merge layouts.
 */
fun ViewGroup.mergeInflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, true)

// Moves the view to the end of the children, unless it is already last.
fun ViewGroup.placeAfterOthers(view: View) {
    val viewIndex = indexOfChild(view)
    val lastIndex = childCount - 1
    // With 3 children, a view at index 0 is removed and re-added at the end; at index 2 nothing
    // happens; a non-child (-1) is not removed but still appended, except in an empty group.
    if (viewIndex in 0 until lastIndex) {
        removeViewAt(viewIndex)
    }
    if (viewIndex < lastIndex) {
        addView(view)
    }
}

fun ViewGroup.safeAddView(
    view: View,
    index: Int = -1
) {
    // Skips views already here; otherwise detaches from any other parent so addView does not
    // throw, and index -1 appends.
    if (indexOfChild(view) < 0) {
        view.safeRemoveFromParent()
        addView(view, index)
    }
}

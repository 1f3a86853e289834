package kz.velreno.ui.base.util

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Layout params for a child that is added to a view group in code: each names the parent's kind. The receiver
 * is the view that builds the child (often the parent itself), so the calls read the same inside any view.
 */
fun View.createLayoutParams(width: Int, height: Int) = ViewGroup.LayoutParams(width, height)

fun View.createFrameLayoutParams(width: Int, height: Int) = FrameLayout.LayoutParams(width, height)

fun View.createLinearLayoutParams(width: Int, height: Int, weight: Float = 0f) =
    LinearLayout.LayoutParams(width, height, weight)

fun View.createWeightedLinearLayoutParams(width: Int, height: Int, weight: Float) =
    LinearLayout.LayoutParams(width, height, weight)

fun View.createRelativeLayoutParams(width: Int, height: Int) = RelativeLayout.LayoutParams(width, height)

fun View.createCoordinatorLayoutParams(width: Int, height: Int) = CoordinatorLayout.LayoutParams(width, height)

/*
 * Helpers for a ViewGroup's own layout pass: place a child at its measured size from a point, or
 * stretch it across the padded area.
 */
package kz.velreno.ui.base.util

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px

/**
 * The child must already be measured, or it gets zero size.
 */
fun ViewGroup.layoutAtPoint(view: View, x: Int, y: Int) {
    view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
}

fun ViewGroup.layoutToPadding(view: View) {
    view.layout(
        paddingLeft,
        paddingTop,
        measuredWidth - paddingRight,
        measuredHeight - paddingBottom
    )
}

@get:Px
val ViewGroup.MarginLayoutParams.verticalMargins: Int
    get() = topMargin + bottomMargin

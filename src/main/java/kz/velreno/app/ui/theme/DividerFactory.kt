/*
 * Creates a full-width view one dp high, filled with the dark divider color, for use as a
 * horizontal separator line.
 */
package kz.velreno.app.ui.theme

import android.content.Context
import android.view.View
import android.view.ViewGroup

import kz.velreno.R
import kz.velreno.common.extensions.dpToPx
import kz.velreno.common.extensions.getColor

fun createDivider(context: Context) = View(context).apply {
    setBackgroundColor(getColor(context, R.color.darkDividerColor))
    // Plain ViewGroup.LayoutParams carry only width and height.
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPx(1))
}

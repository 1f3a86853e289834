/*
 * Describes a tab's label and bounds; its text style properties have defaults that implementers
 * may override.
 */
package kz.velreno.ui.base.contract

import android.graphics.Rect
import kz.velreno.R

interface Tab {

    val fontResId: Int get() = R.string.font_regular
    val maxLines: Int get() = 3
    val colorRes: Int get() = R.color.black
    val textSize: Int get() = 14

    val bounds: Rect
    val label: CharSequence
}

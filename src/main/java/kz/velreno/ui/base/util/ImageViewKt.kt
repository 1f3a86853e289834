@file:JvmName("ImageViewKt")

package kz.velreno.ui.base.util

import android.widget.ImageView
import androidx.annotation.ColorRes
import kz.velreno.common.extensions.getColorCompat

/**
 * Sets tint color of the [ImageView]
 */
fun ImageView.setTint(color: Int) {
    // color is a color int, not a resource id.
    setColorFilter(color)
}

/**
 * Sets tint color of the [ImageView] if color resource [colorRes]
 * is non-zero and resets tint otherwise
 */
fun ImageView.setTintRes(@ColorRes colorRes: Int) {
    // Resource id 0 means no color, so the filter is cleared instead.
    if (colorRes != 0) {
        setColorFilter(context.getColorCompat(colorRes))
    } else {
        colorFilter = null
    }
}

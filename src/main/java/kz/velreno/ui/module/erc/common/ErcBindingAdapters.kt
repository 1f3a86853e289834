/*
 * View helpers for data binding layouts: they tint icons or text with the subtle colour when
 * highlighted, and they pick a category icon from ErcIconMaps by service type. Each is @JvmStatic
 * so it can be called as a static method.
 */
package kz.velreno.ui.module.erc.common

import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import kz.velreno.R

object ErcBindingAdapters {

    @JvmStatic
    fun applyHighlightTint(imageView: ImageView, highlight: Boolean) {
        // SRC_IN paints every opaque pixel in the colour; passing false removes the filter, so a
        // recycled view loses an old tint.
        if (highlight) imageView.setColorFilter(
            ContextCompat.getColor(
                imageView.context,
                R.color.textColorSubtleDark
            ), PorterDuff.Mode.SRC_IN
        ) else imageView.colorFilter = null
    }

    // Service types 18 and 6 look up their icons in different maps; other types leave the image unchanged
    @JvmStatic
    fun setCategoryIcon(imageView: ImageView, categoryId: Int, serviceType: Int) {
        when (serviceType) {
            18 -> {
                // A category id missing from the map falls back to the info icon.
                if (ErcIconMaps.getIconsById()[categoryId] != null) {
                    ErcIconMaps.getIconsById()[categoryId]?.let { imageView.setImageResource(it) }
                } else imageView.setImageResource(R.drawable.ic_info_dark)
            }
            6 -> {
                if (ErcIconMaps.getDefaultIcons()[categoryId] != null) {
                    ErcIconMaps.getDefaultIcons()[categoryId]?.let { imageView.setImageResource(it) }
                } else imageView.setImageResource(R.drawable.ic_info_dark)
            }
            else -> {}
        }
    }

    /**
     * Both branches set a colour, so turning highlight off restores the dark text colour.
     */
    @JvmStatic
    fun applyTextHighlight(textView: TextView, highlight: Boolean) = if (highlight) textView.setTextColor(
        ContextCompat.getColor(
            textView.context,
            R.color.textColorSubtleDark
        )
    ) else textView.setTextColor(
        ContextCompat.getColor(textView.context, R.color.textColorDark)
    )
}

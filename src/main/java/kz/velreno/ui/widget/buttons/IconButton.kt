/*
 * Borderless clickable frame, padded 12dp on each side, that hosts one image view filling it.
 * Assigning iconRes loads the image, and assigning iconColor tints it and sets the view's alpha
 * from the color's alpha byte. setScale scales only the image, not the frame or its touch area.
 */
package kz.velreno.ui.widget.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setScale
import kz.velreno.ui.base.util.setSelectableItemBackgroundBorderless
import kz.velreno.ui.base.util.setTint

class IconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val iconView: AppCompatImageView = AppCompatImageView(context)

    /**
     * Zero loads nothing and leaves any earlier image shown.
     */
    var iconRes: Int = 0
        set(iconRes) {
            field = iconRes
            if (iconRes != 0) iconView.setImageResource(iconRes)
        }

    /**
     * The initial value does not run the setter, so no tint is applied until assigned; alpha byte
     * 0x80 gives 128 / 255 ≈ 0.5, and alpha 0 leaves the view's alpha unchanged.
     */
    var iconColor: Int = 0xff000000.toInt()
        set(iconColor) {
            field = iconColor
            iconView.setTint(iconColor)
            val color = iconColor shr 24 and 0xff
            if (color > 0) iconView.alpha = color / 255f
        }

    init {
        this.setSelectableItemBackgroundBorderless()
        this.setPaddingSymmetricDp(12, 12)
        // Lets the image draw into the padding, e.g. when scaled up.
        clipToPadding = false

        if (iconRes != 0) iconView.setBackgroundResource(iconRes)
        addView(
            iconView,
            createFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    fun setScale(scale: Float) {
        iconView.setScale(scale)
    }
}

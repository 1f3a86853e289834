/*
 * Placeholder for a missing photo. It shows a centred 30dp icon over one of two backdrops: a
 * rectangular background drawable when the showBackground attribute is true, or else a white
 * circle with a light gray stroke. The icon falls back to ic_no_photo, and a non-zero tint is
 * applied as a colour filter. All settings are read once from attributes in init.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import kz.velreno.R
import kz.velreno.common.extensions.getDrawable
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.dpToPx

class NoPhotoView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Added in this order, so the icon draws on top of whichever backdrop is visible.
     */
    private val circleView = CircleView(context)
    private val backgroundView = View(context)
    private val imageView = ImageView(context)

    private var showBackground = false
    @DrawableRes private var imageResource = 0
    /**
     * 0 means "no tint", so a fully transparent tint value is treated as none.
     */
    @ColorInt private var tintColor = 0

    init {
        if (attrs != null) {
            val styleable = R.styleable.NoPhotoView
            val typedArray = context.theme.obtainStyledAttributes(attrs, styleable, 0, 0)
            try {
                showBackground = typedArray.getBoolean(1, showBackground)
                imageResource = typedArray.getResourceId(0, imageResource)
                tintColor = typedArray.getColor(2, tintColor)
            } finally {
                typedArray.recycle()
            }
        }
        initViews()
    }

    private fun initViews() {
        circleView.visibility = View.GONE
        circleView.setFillColor(Color.WHITE)
        // Takes a colour resource id, not a resolved colour.
        circleView.setStroke(R.color.lightGray)
        circleView.setStrokeWidth(circleView.dpToPxF(2))
        addView(circleView, createFrameLayoutParams(-1, -1).also { it.gravity = Gravity.CENTER })

        backgroundView.visibility = View.GONE
        backgroundView.background = backgroundView.context.getDrawable(R.drawable.shape_rect_no_photo)
        addView(backgroundView, createFrameLayoutParams(-1, -1))

        addView(imageView, createFrameLayoutParams(dpToPx(30), dpToPx(30)).also { it.gravity = Gravity.CENTER })

        // Exactly one backdrop becomes visible; both start GONE.
        if (showBackground) {
            backgroundView.visibility = View.VISIBLE
        } else {
            circleView.visibility = View.VISIBLE
        }
        if (imageResource != 0) {
            imageView.setImageResource(imageResource)
        } else {
            imageView.setImageResource(R.drawable.ic_no_photo)
        }
        if (tintColor != 0) {
            // ImageView.setColorFilter(int) uses SRC_ATOP, recolouring the icon's opaque pixels.
            imageView.setColorFilter(tintColor)
        }
    }
}

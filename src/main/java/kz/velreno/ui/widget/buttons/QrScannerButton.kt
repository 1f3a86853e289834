/*
 * Sets up a QR-scanner button on top of Button, sized from the screen width and using a
 * white-tinted QR icon over a gradient background.
 */
package kz.velreno.ui.widget.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import kz.velreno.R
import kz.velreno.cookie.ScreenMetrics
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.drawable

class QrScannerButton : Button {
    //region Constructor
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // For example, a 1080-pixel screen gives 196, which becomes the height and sets the icon
        // to 196 / 2.8 = 70; narrow screens are held at 72dp.
        val size = (ScreenMetrics.get(context).width / 5.5).toInt().coerceAtLeast(dpToPx(72))

        setParams(
            iconRes = R.drawable.ic_qr_code,
            tintColor = Color.WHITE,
            backgroundDrawable = drawable(R.drawable.gradient_qr_reader) as GradientDrawable?,
            shape = 4,
            height = size,
            iconSize = (size / 2.8).toInt()
        )
    }
    //endregion
}

/*
 * Sizes a FrameLayout to a fixed ratio. After the normal measure pass it keeps one measured side
 * and sets the other to that side times aspectRatio. measurementMode, which init reads from XML
 * attributes, picks which side is kept. With enabled false the frame keeps the size the
 * FrameLayout measured.
 */
package kz.velreno.ui.widget.aspectratiolayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kz.velreno.R

class AspectRatioLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These are the values of measurementMode; any other value makes onMeasure throw.
     */
    companion object {
        private const val MEASUREMENT_WIDTH = 0
        private const val MEASUREMENT_HEIGHT = 1
    }

    private var aspectRatio: Float = 1.0f
    private var enabled: Boolean = true
    private var measurementMode: Int = MEASUREMENT_WIDTH

    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs,
                    R.styleable.AspectRatioLayout,
                    0, 0
            ).apply {
                try {
                    // Attributes are read by index within the AspectRatioLayout styleable; missing
                    // ones fall back to ratio 1, enabled, and width mode.
                    aspectRatio = getFloat(0, 1.0f)
                    enabled = getBoolean(1, true)
                    measurementMode = getInt(2, MEASUREMENT_WIDTH)
                } finally {
                    // recycle runs in finally so the TypedArray is released even if a read throws.
                    recycle()
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call measures the children with the original specs; only this view's own size
        // is replaced afterwards, so children keep those sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!enabled) return
        // In width mode, width 300 with ratio 0.5 gives height 150; height mode multiplies the
        // height instead, so height 200 with ratio 1.5 gives width 300.
        val (targetWidth, targetHeight) = when (measurementMode) {
            MEASUREMENT_WIDTH -> measuredWidth.let { width ->
                width to (width * aspectRatio).toInt()
            }
            MEASUREMENT_HEIGHT -> measuredHeight.let { height ->
                (height * aspectRatio).toInt() to height
            }
            else -> throw IllegalStateException("Unknown measurement with ID $measurementMode")
        }
        setMeasuredDimension(targetWidth, targetHeight)
    }
}

/*
 * A View that draws a vehicle registration number as text, optionally preceded by a flag drawable
 * scaled to the text height. onMeasure sizes the view from the text bounds and sets the flag's
 * bounds. onDraw reuses those bounds and draws the text on a baseline one padding above the
 * bottom. The setters for number, flag and text size request layout, so measuring runs again
 * before the next draw.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import kz.velreno.R
import kz.velreno.Styleables
import kz.velreno.app.ui.theme.TypefaceCache
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.drawable
import kz.velreno.ui.base.util.spToPxF

class VehicleRegNumber @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var number: String? = null
        set(value) {
            field = value
            requestLayout()
        }

    private val flagDrawable: Drawable = drawable(R.drawable.ic_flag)!!
    private val textPaint: TextPaint
    private val padding: Int
    private var showFlag = true
    private val flagBounds = Rect()
    private val textBounds = Rect()

    init {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

        // The default is 24 dp, and an XML dimension can replace it. setTextSize later overrides
        // either one.
        var textSize = dpToPx(24).toFloat()
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, Styleables.VehicleRegNumber, 0, 0)
            try {
                textSize = a.getDimension(0, textSize)
            } finally {
                a.recycle()
            }
        }
        textPaint.textSize = textSize

        textPaint.typeface = TypefaceCache.getMediumTypeface(context)

        // The padding is 4 dp, applied above and below the text and once after it.
        padding = dpToPx(4)
    }

    private fun getFlagSpacing(textHeight: Int): Int {
        // The gap between flag and text is a fifth of the text height. For example, a height of 30
        // gives 6 px.
        return textHeight / 5
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        // A null or blank number measures as 0x0 before resolveSize.
        number?.takeIf(String::isNotBlank)?.also {
            textPaint.getTextBounds(it, 0, it.length, textBounds)
            val textHeight = textBounds.height()

            if (showFlag) {
                // The flag is scaled to the text height while keeping its aspect ratio, using
                // integer division. For example, a 40x30 intrinsic flag with text height 24
                // becomes 40 * 24 / 30 = 32 wide.
                val flagWidth = flagDrawable.intrinsicWidth * textHeight / flagDrawable.intrinsicHeight
                val flagHeight = textHeight

                // The flag's top sits one padding below the view's top, level with the text box.
                flagBounds.set(0, padding, flagWidth, padding + flagHeight)
                flagDrawable.bounds = flagBounds

                width += flagWidth + getFlagSpacing(textHeight)
            }

            // For example, text bounds of 100x24, a 32-wide flag and padding 8 give a width of 32
            // + 4 + 100 + 8 = 144 and a height of 24 + 16 = 40.
            height = textHeight + padding * 2
            width += textBounds.width() + padding
        }

        // resolveSize keeps the desired size within the parent's measure constraints.
        val measuredWidth = resolveSize(width, widthMeasureSpec)
        val measuredHeight = resolveSize(height, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        number?.also {
            val x = 0f
            // The baseline sits one padding above the measured bottom.
            val y = (measuredHeight - padding).toFloat()

            var cx = x
            if (showFlag) {
                // The flag draws at the bounds set in the last onMeasure.
                flagDrawable.draw(canvas)
                // The flag height equals the text height measured earlier, so this gap matches the
                // one in onMeasure.
                cx += flagBounds.width() + getFlagSpacing(flagBounds.height())
            }
            canvas.drawText(it, cx, y, textPaint)
        }
    }

    /**
     * Toggling the flag changes the width, so layout is requested again.
     */
    fun setKz(kz: Boolean) {
        showFlag = kz
        requestLayout()
    }

    fun setTextSize(sp: Int) {
        // The size is converted from sp to pixels and replaces any XML text size.
        textPaint.textSize = spToPxF(sp)
        requestLayout()
    }
}

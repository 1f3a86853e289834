/*
 * Draws an EAN-13 barcode for a text, with the text printed under it. setText triggers a layout,
 * and onMeasure takes the bar area height from the height spec and adds room for the text. encode
 * then builds a BitMatrix of the view width and that height and allocates pixels and a bitmap of
 * the matrix size. onDraw copies the matrix into the pixel array, then into the bitmap, and draws
 * it at the top-left before the text. Text that is null or can't be encoded leaves no matrix, so
 * only the text, if any, is drawn.
 */
package kz.velreno.ui.widget.barcodeview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.getTextHeight
import kz.velreno.ui.base.util.spToPxF

class BarcodeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Height of the bar area only, taken from the height spec; the measured height adds the text
     * band.
     */
    private var viewHeight: Int = 0

    private var bitmap: Bitmap? = null
    private var bitMatrix: BitMatrix? = null
    /**
     * Reused buffer of pixelWidth * pixelHeight colours, one per matrix cell, row by row; both
     * sizes come from the matrix, not the view.
     */
    private var pixels: IntArray? = null
    private var pixelWidth = 0
    private var pixelHeight = 0

    private var text: String? = null
    private val padding = dpToPx(5)

    private var hints: MutableMap<EncodeHintType, Any> = mutableMapOf()
    private val format = BarcodeFormat.EAN_13
    private val encoding = "UTF-8"

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = spToPxF(16)
    }

    init {
        setBackgroundColor(color(R.color.windowBackground))
        // The writer gets UTF-8 as its character set through this hint map.
        hints[EncodeHintType.CHARACTER_SET] = encoding
    }

    private fun drawBarcode(canvas: Canvas) {
        val pixels = pixels ?: return
        val bitMatrix = bitMatrix ?: return
        val bitmap = bitmap ?: return
        // Row y starts at y * pixelWidth, so with width 200 the cell (3, 2) lands at index 403.
        for (y in 0 until pixelHeight) {
            val offset = y * pixelWidth
            for (x in 0 until pixelWidth) {
                pixels[offset + x] = if (bitMatrix[x, y]) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }
            }
        }
        bitmap.setPixels(pixels, 0, pixelWidth, 0, 0, pixelWidth, pixelHeight)
        canvas.drawBitmap(bitmap, 0f, 0f, barPaint)
    }

    private fun drawText(canvas: Canvas) {
        // The text is centred horizontally with its baseline padding above the bottom edge, inside
        // the band onMeasure added below the bars.
        text?.let {
            canvas.drawText(it,
                    measuredWidth / 2f,
                    measuredHeight.toFloat() - padding,
                    textPaint
            )
        }
    }

    private fun encode() {
        try {
            val writer = MultiFormatWriter()
            // Null text gives a null matrix; the encoder is asked for the full view width and the
            // bar area height.
            bitMatrix = text?.let { writer.encode(it, format, measuredWidth, viewHeight, hints) }
            bitMatrix?.let {
                pixelWidth = it.width
                pixelHeight = it.height
                // Buffers are reallocated on each measure pass, since the matrix size may change
                // with the view size.
                pixels = IntArray(pixelWidth * pixelHeight)
                bitmap = Bitmap.createBitmap(pixelWidth, pixelHeight,
                        Bitmap.Config.ARGB_8888)
            }
        } catch (e: IllegalArgumentException) {
            // Text can't be encoded as EAN-13
            bitMatrix = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawBarcode(canvas)
        drawText(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Height is the spec size plus the text height plus padding above and below; a 100 px spec
        // with 20 px text and 10 px padding gives 140 px.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), viewHeight +
                textPaint.getTextHeight() + padding * 2)
        encode()
    }

    fun setText(text: String?) {
        // An equal text skips the relayout; otherwise requestLayout leads to onMeasure, which
        // re-encodes.
        if (this.text == text) return
        this.text = text
        requestLayout()
    }
}

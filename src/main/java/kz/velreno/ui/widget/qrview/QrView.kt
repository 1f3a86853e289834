/*
 * Renders text as a QR code, drawing data modules as dots and the three finder patterns as rounded
 * squares. setText encodes the text with ZXing at error correction level L and requests a layout.
 * onMeasure then works out module size, margin, corner radius and dot inset from the target pixel
 * size and the matrix width. onSizeChanged allocates an offscreen bitmap and canvas, and onDraw
 * paints into that buffer and copies it to the screen. The hints map, the geometry fields and the
 * buffer are shared across these calls, so nothing appears until a code has been set and a size
 * assigned.
 */
package kz.velreno.ui.widget.qrview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder
import com.google.zxing.qrcode.encoder.QRCode
import kz.velreno.R
import kz.velreno.cookie.ScreenMetrics
import kz.velreno.ui.base.util.dpToPx

/**
 * A [View] to render a QR code of the provided text.
 */
public class QrView : View {
    /**
     * Null until setText succeeds; onMeasure and onDraw skip QR geometry and drawing while it is
     * null.
     */
    private var qrCode: QRCode? = null
    private var text: String? = null

    /**
     * Side length of one module in pixels, set in onMeasure; the next three fields are derived
     * from it there.
     */
    private var moduleSize: Float = 0.toFloat()
    private var margin: Float = 0.toFloat()
    private var radius: Float = 0.toFloat()
    private var dotInset: Float = 0.toFloat()

    /**
     * Offscreen canvas over bitmap, created in onSizeChanged; onDraw draws nothing while it is
     * null.
     */
    private var canvas: (Canvas)? = null
    private lateinit var bitmap: Bitmap
    /**
     * Number of blank modules added on each side of the matrix when computing geometry.
     */
    private var quietZone: Int = 4
    /**
     * Target pixel size, replaced by sizeRatio times the available width when sizeRatio is
     * nonzero.
     */
    private var size: Int = this.dpToPx(72)
    private var color: Int = 0xff000000.toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val rect = RectF()
    private var version: Int = 0
    private var sizeRatio: Float = 0F
    /**
     * Shared by every encode, so entries put here persist until removed.
     */
    private val hints: MutableMap<EncodeHintType, Int> = mutableMapOf(EncodeHintType.MARGIN to quietZone)
    /**
     * A finder pattern spans 7 modules, e.g. 42 px when moduleSize is 6.
     */
    private val anchorSize: Float
        get() = moduleSize * 7

    /**
     * Available XML attributes:
     * [R.styleable.QrView_quietZone]
     * [R.styleable.QrView_version]
     * [R.styleable.QrView_sizeRatio]
     * [R.styleable.QrView_size]
     * [R.styleable.QrView_color]
     */
    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        // This local size is separate from the field; when nonzero it is multiplied by screen
        // density below and overrides the pixel size read from the dimension attribute.
        var size = 0f
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.QrView, 0, 0).apply {
                try {
                    version = getInt(R.styleable.QrView_version, version)
                    quietZone = getInt(R.styleable.QrView_quietZone, quietZone)
                    sizeRatio = getFloat(R.styleable.QrView_sizeRatio, sizeRatio)
                    size = getFloat(3, size)
                    this@QrView.size = getDimension(R.styleable.QrView_size, this@QrView.size.toFloat()).toInt()
                    color = getColor(R.styleable.QrView_color, color)
                } finally {
                    recycle()
                }
            }
        }
        // Put again because the map was filled with the default quiet zone before the attribute
        // was read.
        hints.put(EncodeHintType.MARGIN, quietZone)
        if (version != 0) {
            // A fixed version from XML applies to every text and turns off the version-2 attempt
            // in setText.
            hints.put(EncodeHintType.QR_VERSION, version)
        }
        if (size != 0f) {
            val metrics = ScreenMetrics.from(context)
            this.size = (metrics.density * size).toInt()
        }
    }

    private fun drawFinderPatterns(canvas: Canvas, matrix: ByteMatrix) {
        val width = moduleSize * matrix.width.toFloat()
        val height = moduleSize * matrix.height.toFloat()
        // Top-left, top-right and bottom-left corners; the matrix area starts at margin on both
        // axes.
        drawFinderPattern(canvas, margin, margin)
        drawFinderPattern(canvas, margin + width - anchorSize, margin)
        drawFinderPattern(canvas, margin, margin + height - anchorSize)
    }

    private fun drawModules(canvas: Canvas, matrix: ByteMatrix) {
        paint.color = color
        // Every dark module outside the finder patterns is drawn as a dot.
        for (i in 0 until matrix.width) {
            for (j in 0 until matrix.height) {
                if (matrix.get(i, j) > 0 && !isFinderArea(matrix, i, j)) {
                    // The dot sits at the module's centre: with moduleSize 6 and margin 24, module
                    // (2, 0) is at x = 12 + 24 + 3 = 39.
                    val x = i.toFloat() * moduleSize + margin + moduleSize / 2
                    val y = j.toFloat() * moduleSize + margin + moduleSize / 2
                    // The radius shrinks by dotInset so neighbouring dots do not touch; with
                    // moduleSize 6 it is 3 - 0.48 = 2.52.
                    canvas.drawCircle(x, y, (moduleSize / 2) - dotInset, paint)
                }
            }
        }
    }

    private fun drawFinderPattern(canvas: Canvas, x: Float, y: Float) {
        // Outside
        paint.color = color
        // Three nested rounded squares are drawn: 7 modules dark, 5 light and 3 dark, each inset
        // one module per side.
        rect.set(x, y, x + anchorSize, y + anchorSize)
        canvas.drawRoundRect(rect, radius, radius, paint)
        // Inside
        paint.color = Color.WHITE
        rect.left += moduleSize
        rect.top += moduleSize
        rect.right -= moduleSize
        rect.bottom -= moduleSize
        // The corner radius drops by half a module per ring, so with moduleSize 6 the radii are 9,
        // 6 and 3.
        canvas.drawRoundRect(rect, radius - moduleSize / 2, radius - moduleSize / 2, paint)
        // Center
        paint.color = color
        rect.left += moduleSize
        rect.top += moduleSize
        rect.right -= moduleSize
        rect.bottom -= moduleSize
        canvas.drawRoundRect(rect, radius - moduleSize / 2 - moduleSize / 2, radius - moduleSize / 2 - moduleSize / 2, paint)
    }

    private fun isFinderArea(matrix: ByteMatrix, x: Int, y: Int): Boolean {
        val cols = matrix.width
        val rows = matrix.height
        // Matches the 7 by 7 corner blocks drawn by drawFinderPattern, so those modules are not
        // drawn again as dots.
        return (x < 7 && y < 7) ||
            (x >= cols - 7 && y < 7) ||
            (x < 7 && y >= rows - 7)
    }

    override fun onDraw(canvas: Canvas) {
        this.canvas?.let { bufferCanvas ->
            paint.color = Color.WHITE
            // Clearing the whole buffer to white first removes the previous frame's modules.
            bufferCanvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
            qrCode?.matrix?.let { matrix ->
                drawFinderPatterns(bufferCanvas, matrix)
                drawModules(bufferCanvas, matrix)
                // The bitmap is copied only when a matrix exists; otherwise nothing reaches the
                // view canvas.
                canvas.drawBitmap(bitmap, 0f, 0f, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (sizeRatio != 0F) {
            val width = MeasureSpec.getSize(widthMeasureSpec).toFloat()
            // Uses the spec size whatever its mode, e.g. a width of 300 px and a ratio of 0.5 give
            // 150.
            size = (width * sizeRatio).toInt()
        }
        qrCode?.matrix?.let { matrix ->
            val moduleCount = matrix.width
            // The quiet zone counts on both sides: size 198, a 25-module matrix and quiet zone 4
            // give 198 / 33 = 6 px per module, margin 24, radius 9 and dotInset 0.48.
            moduleSize = size / (moduleCount + quietZone * 2f)
            dotInset = moduleSize * 0.08f
            margin = quietZone * moduleSize
            radius = 1.5f * moduleSize
        }
        // resolveSize lets an exact or smaller parent spec override size.
        setMeasuredDimension(
            resolveSize(size, widthMeasureSpec),
            resolveSize(size, heightMeasureSpec),
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The buffer is replaced on every size change, so it always matches the view's current
        // dimensions.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap)
    }

    /**
     * Updates the QR code text, regenerates the QR code, and requests a new layout pass.
     */
    public fun setText(text: String?) {
        // Returning here avoids re-encoding and a new layout for the same text.
        if (this.text == text) return
        this.text = text ?: ""
        // With no version attribute, texts under 40 characters are tried at version 2 first, and
        // longer ones, or ones that do not fit version 2, let the encoder choose. The hint is
        // removed explicitly because hints persist across calls.
        if (version == 0) {
            if (this.text!!.length < 40) {
                hints.put(EncodeHintType.QR_VERSION, 2)
            } else {
                hints.remove(EncodeHintType.QR_VERSION)
            }
        }
        qrCode = try {
            Encoder.encode(this.text!!, ErrorCorrectionLevel.L, hints)
        } catch (e: WriterException) {
            // Only the version-2 attempt falls back; a failure with an XML version, or with no
            // version hint, is rethrown to the caller.
            if (version != 0 || !hints.containsKey(EncodeHintType.QR_VERSION)) throw e
            hints.remove(EncodeHintType.QR_VERSION)
            Encoder.encode(this.text!!, ErrorCorrectionLevel.L, hints)
        }
        // Needed because module size depends on the new matrix width and is only recomputed in
        // onMeasure.
        requestLayout()
    }
}

/*
 * A FrameLayout with a rounded-rectangle background and an optional 1 dp outline. Each corner
 * radius comes from XML, and a negative value falls back to one shared radius. On every measure,
 * applyCornerRadii caps the radii to half the measured width and height and installs the
 * GradientDrawable as the background. buildOutlinePath then traces a matching path from the same
 * capped radii, so the two must run in that order. onDraw strokes the path only when the outline
 * colour is nonzero.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import kz.velreno.R
import kz.velreno.Styleables
import kz.velreno.common.extensions.dpToPxF
import kz.velreno.ui.base.util.color
import kotlin.math.max

open class ShapeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is the starting fill colour, and XML can override it. It is read only in init.
     */
    private var backgroundColor = color(R.color.gray)
    private var radius: Float = 0f
    /**
     * The order is top-left, top-right, bottom-right, bottom-left. A value of -1 means the corner
     * uses radius.
     */
    private val cornerRadii = FloatArray(4)
    /**
     * These are x and y pairs in the eight-value layout that GradientDrawable.cornerRadii takes.
     */
    private val cornerRadiiPerCorner = FloatArray(8)
    /** Radii after fallback and capping for the current measured size, in cornerRadii order. */
    private val clampedCornerRadii = FloatArray(4)
    private val backgroundDrawable = GradientDrawable()
    private val outlinePath = Path()
    private val strokeWidth: Float = context.dpToPxF(1)
    private val strokePaint: Paint

    /**
     * A value of 0 turns the outline off in onDraw.
     */
    private var outlineColor = 0

    init {
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = outlineColor
        strokePaint.strokeWidth = strokeWidth

        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, Styleables.ShapeLayout, 0, 0)
            try {
                radius = a.getDimension(3, radius)
                // A default of -1 marks a corner with no attribute of its own, so applyCornerRadii
                // uses the shared radius for it.
                cornerRadii[0] = a.getDimension(5, -1f)
                cornerRadii[1] = a.getDimension(6, -1f)
                cornerRadii[2] = a.getDimension(1, -1f)
                cornerRadii[3] = a.getDimension(0, -1f)

                backgroundColor = a.getColor(2, backgroundColor)
                outlineColor = a.getColor(4, 0)
            } finally {
                a.recycle()
            }
        }

        // Later setColor calls change the drawable directly and leave backgroundColor unchanged.
        backgroundDrawable.setColor(backgroundColor)
    }

    /**
     * Each radius is written twice, as an x and a y value. For example, [8, 0, 0, 8] becomes [8,
     * 8, 0, 0, 0, 0, 8, 8].
     */
    private fun expandCornerRadii(radii: FloatArray, perCorner: FloatArray) {
        radii.indices.forEach { i ->
            perCorner[i * 2] = radii[i]
            perCorner[(i * 2) + 1] = radii[i]
        }
    }

    private fun applyCornerRadii() {
        cornerRadii.indices.forEach { i ->
            // A negative corner radius falls back to the shared radius.
            val cornerRadius = if (cornerRadii[i] < 0) radius else cornerRadii[i]
            // Capping at half of each side keeps opposite arcs from overlapping. For example,
            // radius 40 on a 200x60 view gives min(40, 100, 30) = 30, which makes a pill-shaped
            // end.
            clampedCornerRadii[i] = listOf(cornerRadius, measuredWidth / 2f, measuredHeight / 2f).min()!!
        }
        expandCornerRadii(clampedCornerRadii, cornerRadiiPerCorner)

        // This runs on every measure, because the radii depend on the measured size.
        backgroundDrawable.cornerRadii = cornerRadiiPerCorner
        background = backgroundDrawable
    }

    private fun buildOutlinePath() {
        // Clamping at 0 means a negative shared radius, for example from setRadius, draws square
        // corners and skips that arc.
        val topLeftRadius = max(0f, clampedCornerRadii[0])
        val topRightRadius = max(0f, clampedCornerRadii[1])
        val bottomRightRadius = max(0f, clampedCornerRadii[2])
        val bottomLeftRadius = max(0f, clampedCornerRadii[3])
        // One rectangle is reused for all four corner arcs.
        val arcBounds = RectF()

        outlinePath.reset()

        // Top-right corner
        if (topRightRadius > 0) {
            arcBounds.set(measuredWidth - topRightRadius * 2f, 0f, measuredWidth.toFloat(), topRightRadius * 2f)
            // The stroke is centred on the path, so insetting by half its width keeps the whole
            // line inside the view.
            arcBounds.inset(strokeWidth / 2f, strokeWidth / 2f)
            // Starting at 270 degrees (top) and sweeping 90 degrees clockwise traces the top-right
            // arc down to the right edge. On the empty path it begins there instead of drawing a
            // line from the origin.
            outlinePath.arcTo(arcBounds, 270f, 90f)
        } else {
            // With a square corner, the path starts at the corner point, half a stroke in from
            // both edges.
            outlinePath.moveTo(measuredWidth - strokeWidth / 2f, strokeWidth / 2f)
        }
        // The right edge runs down to where the bottom-right arc begins, or to the corner if that
        // arc is skipped.
        outlinePath.lineTo(measuredWidth - strokeWidth / 2f, measuredHeight - bottomRightRadius - strokeWidth / 2f)

        // Bottom-right corner
        if (bottomRightRadius > 0) {
            arcBounds.set(
                measuredWidth - bottomRightRadius * 2f,
                measuredHeight - bottomRightRadius * 2f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat()
            )
            arcBounds.inset(strokeWidth / 2f, strokeWidth / 2f)
            outlinePath.arcTo(arcBounds, 0f, 90f)
        }
        // The bottom edge runs left to where the bottom-left arc begins.
        outlinePath.lineTo(bottomLeftRadius + strokeWidth / 2f, measuredHeight - strokeWidth / 2f)

        // Bottom-left corner
        if (bottomLeftRadius > 0) {
            arcBounds.set(0f, measuredHeight - bottomLeftRadius * 2f, bottomLeftRadius * 2f, measuredHeight.toFloat())
            arcBounds.inset(strokeWidth / 2f, strokeWidth / 2f)
            outlinePath.arcTo(arcBounds, 90f, 90f)
        }
        // The left edge runs up to where the top-left arc begins.
        outlinePath.lineTo(strokeWidth / 2f, topLeftRadius + strokeWidth / 2f)

        // Top-left corner
        if (topLeftRadius > 0) {
            arcBounds.set(0f, 0f, topLeftRadius * 2f, topLeftRadius * 2f)
            arcBounds.inset(strokeWidth / 2f, strokeWidth / 2f)
            outlinePath.arcTo(arcBounds, 180f, 90f)
        }
        // Closing adds the top edge back to the starting point.
        outlinePath.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With a transparent outline colour, nothing is stroked.
        if (outlineColor != 0) {
            strokePaint.color = outlineColor
            canvas.drawPath(outlinePath, strokePaint)
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This order is required, because buildOutlinePath reads clampedCornerRadii, which
        // applyCornerRadii fills.
        applyCornerRadii()
        buildOutlinePath()
    }

    /**
     * This changes only the drawable; backgroundColor keeps its first value.
     */
    fun setColor(color: Int) {
        backgroundDrawable.setColor(color)
        invalidate()
    }

    fun setOutlineColor(color: Int) {
        // Only a redraw is needed, because the path itself does not depend on the colour.
        outlineColor = color
        invalidate()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        // Clearing every per-corner override makes all four corners use the new shared radius.
        cornerRadii.indices.forEach { i ->
            cornerRadii[i] = -1f
        }

        // Layout is requested because radii and the outline path are rebuilt only in onMeasure.
        requestLayout()
    }
}

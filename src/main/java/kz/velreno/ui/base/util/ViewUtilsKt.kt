/*
 * Provides drawing and measuring helpers for custom views: round rectangles with a separate radius
 * per corner, rect conversion and resizing, text height, StaticLayout creation, measure specs and
 * styled attribute parsing.
 */
@file:JvmName("ViewUtilsKt")

package kz.velreno.ui.base.util

import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color.alpha
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import kz.velreno.buildinfo.FeatureFlags
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

fun RectF.copyInto(rect: Rect) {
    // Each edge is rounded on its own, so 1.5 becomes 2 and -1.5 becomes -1.
    rect.set(left.roundToInt(), top.roundToInt(), right.roundToInt(), bottom.roundToInt())
}

/**
 * radii[0..3] are the top-left, top-right, bottom-right and bottom-left radii; rect is used as
 * scratch space and is reset to its first bounds at the end.
 */
fun Canvas.drawRoundRect(rect: RectF, radii: FloatArray, paint: Paint) {
    // Equal radii use the platform's rounded rectangle in one draw.
    if (radii[0] == radii[1] && radii[1] == radii[2] && radii[2] == radii[3]) {
        drawRoundRect(rect, radii[0], radii[0], paint)
        return
    }

    val left = rect.left
    val top = rect.top
    val right = rect.right
    val bottom = rect.bottom

    val x0 = left + radii[0]
    val y0 = top + radii[0]
    drawCircle(x0, y0, radii[0], paint)

    val x1 = right - radii[1]
    val y1 = top + radii[1]
    drawCircle(x1, y1, radii[1], paint)

    val x2 = right - radii[2]
    val y2 = bottom - radii[2]
    drawCircle(x2, y2, radii[2], paint)

    val x3 = left + radii[3]
    val y3 = bottom - radii[3]
    drawCircle(x3, y3, radii[3], paint)

    // These four strips fill the edges between the corner circles; with bounds 0,0,100,50 and
    // radii [10,20,10,10], the top strip spans x 10..80 and y 0..20.
    rect.set(x0, top, x1, top + max(radii[0], radii[1]))
    drawRect(rect, paint)

    rect.set(left, y0, left + max(radii[0], radii[3]), y3)
    drawRect(rect, paint)

    rect.set(right - max(radii[1], radii[2]), y1, right, y2)
    drawRect(rect, paint)

    rect.set(x3, bottom - max(radii[3], radii[2]), x2, bottom)
    drawRect(rect, paint)

    // Overlapping translucent draws would blend twice and show darker seams, so the middle rect is
    // only widened by a pixel for opaque paint; in the example it becomes 9,19,81,41 instead of
    // 10,20,80,40.
    if (alpha(paint.color) < 255) {
        // Translucent paint: the middle rect keeps its exact bounds
        rect.set(
                left + max(radii[0], radii[3]),
                top + max(radii[0], radii[1]),
                right - max(radii[1], radii[2]),
                bottom - max(radii[3], radii[2])
        )
    } else {
        // Expand the middle rect by a pixel so that it overlaps with the other rects
        rect.set(
                max(left + max(radii[0], radii[3]) - 1, left),
                max(top + max(radii[0], radii[1]) - 1, top),
                min(right - max(radii[1], radii[2]) + 1, right),
                min(bottom - max(radii[3], radii[2]) + 1, bottom)
        )
    }
    drawRect(rect, paint)

    rect.set(left, top, right, bottom)
}

/**
 * A negative amount shrinks the rect instead.
 */
inline fun RectF.expandBy(amount: Float) {
    left -= amount
    top -= amount
    right += amount
    bottom += amount
}

fun View.horizontalPadding(): Int {
    return paddingLeft + paddingRight
}

fun TextPaint.getTextHeight(rect: Rect? = null): Int {
    val bounds = rect ?: Rect()
    // The height of "X" stands for the text height, and passing a rect lets callers reuse one
    // instead of allocating a new one.
    getTextBounds("X", 0, 1, bounds)
    return bounds.height()
}

fun View.verticalPadding(): Int {
    return paddingTop + paddingBottom
}

fun createStaticLayout(source: CharSequence, textPaint: TextPaint, width: Int): StaticLayout {
    // Negative widths are clamped to 0, and the flag picks between the builder and the older
    // constructor with normal alignment and no extra spacing.
    val widthCoerced = width.coerceAtLeast(0)
    return if(FeatureFlags.isStaticLayoutBuilderEnabled()) {
        StaticLayout.Builder.obtain(source, 0, source.length, textPaint, widthCoerced).build()
    } else {
        StaticLayout(source, textPaint, widthCoerced, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
    }
}

inline fun atMostMeasureSpec(size: Int): Int {
    return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)
}

inline fun exactlyMeasureSpec(size: Int): Int {
    return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
}

inline fun unspecifiedMeasureSpec(size: Int): Int {
    return MeasureSpec.makeMeasureSpec(size, MeasureSpec.UNSPECIFIED)
}

/** The same specs read as properties of the size, as the custom views measure with them. */
val Int.atMostMeasureSpec: Int get() = atMostMeasureSpec(this)

val Int.exactlyMeasureSpec: Int get() = exactlyMeasureSpec(this)

val Int.unspecifiedMeasureSpec: Int get() = unspecifiedMeasureSpec(this)

inline fun View.parseAttributes(attrs: AttributeSet, styleableId: IntArray, parse: TypedArray.() -> Unit) {
    // recycle runs in the finally block, so the TypedArray is released even if parse throws.
    context.theme.obtainStyledAttributes(attrs, styleableId, 0, 0).apply {
        try {
            parse()
        } finally {
            recycle()
        }
    }
}

/**
 * This is the inverse of expandBy, and an amount over half the width or height makes the rect
 * inverted.
 */
inline fun RectF.shrinkBy(amount: Float) {
    left += amount
    top += amount
    right -= amount
    bottom -= amount
}

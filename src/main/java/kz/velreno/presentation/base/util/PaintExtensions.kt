package kz.velreno.presentation.base.util

import android.graphics.Paint
import kotlin.math.ceil

/**
 * The height of one line of text drawn with this paint: from the font's ascent to its descent.
 */
fun Paint.textHeight(): Int {
    val metrics = fontMetrics
    return ceil(metrics.descent - metrics.ascent).toInt()
}

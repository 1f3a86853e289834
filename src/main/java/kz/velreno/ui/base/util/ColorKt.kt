package kz.velreno.ui.base.util

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

/**
 * Extracts alpha component from this int-encoded color
 */
inline fun @receiver:ColorInt Int.getAlpha(): Int {
    // ushr rather than shr keeps the result in 0..255, so 0xFF000000 gives 255, not -1.
    return this ushr 24
}

/**
 * Returns color in int-encoded form corresponding to this color with alpha
 * component set to the specified [factor]
 */
fun @receiver:ColorInt Int.withAlpha(@FloatRange(from = 0.0, to = 1.0) factor: Float): Int {
    val (red, green, blue) = toRgbChannels()
    // toInt truncates, so factor 0.5 gives alpha 127; the old alpha is discarded.
    val alpha = (255 * factor).toInt()
    return Color.argb(alpha, red, green, blue)
}

/**
 * Returns color in int-encoded form corresponding to this color with its value (in HSV)
 * component decreased by specified [factor]
 */
fun @receiver:ColorInt Int.darken(@FloatRange(from = 0.0, to = 1.0) factor: Float): Int {
    val hsv = toHsv()
    // Only V changes; factor 0.2 turns V 1.0 into 0.8.
    hsv[2] *= (1 - factor)
    return Color.HSVToColor(hsv)
}

/**
 * Returns color in int-encoded form corresponding to this color with its value (in HSV)
 * component increased by specified [factor] and its saturation decreased by the same amount
 */
fun @receiver:ColorInt Int.lighten(@FloatRange(from = 0.0) factor: Float): Int {
    val hsv = toHsv()
    // Factor 0.2 turns V 0.5 into 0.6 and S 1.0 into 0.8.
    hsv[2] *= (1 + factor)
    hsv[1] *= (1 - factor)
    return Color.HSVToColor(hsv)
}

/**
 * Determines whether this color is bright enough and returns either its
 * darker shade if it is or lighter shade otherwise
 */
fun @receiver:ColorInt Int.getContrastingColor(): Int {
    val factor = 0.2f
    // Colors above 0.6 are darkened and the rest lightened, both by 0.2.
    return if (luminance() > 0.6f) {
        darken(factor)
    } else {
        lighten(factor)
    }
}

/**
 * Returns the perceived brightness of this color in the range 0...1
 */
fun @receiver:ColorInt Int.luminance(): Float {
    val (red, green, blue) = toRgbChannels()
    // The weights are scaled by 1000, so dividing by 255000 maps white to exactly 1.0.
    return (red * 299 + green * 587 + blue * 114) / 255000f
}

private fun @receiver:ColorInt Int.toHsv() = FloatArray(3).apply {
    Color.colorToHSV(this@toHsv, this)
}

private fun @receiver:ColorInt Int.toRgbChannels() = intArrayOf(
    Color.red(this),
    Color.green(this),
    Color.blue(this)
)

/*
 * Declares the resource lookups that callers use instead of Android resources directly: strings,
 * plurals, colours, dimensions, drawables, localized day and month names, and styled text with
 * inline images.
 */
package kz.velreno.core.settings

import android.graphics.drawable.Drawable

import org.threeten.bp.DayOfWeek
import org.threeten.bp.Month

/**
 * Semantic provider of UI resources.
 */
interface StringProvider {
    fun getColor(resId: Int): Int
    fun getFormattedString(resId: Int, vararg formatArgs: Any?): String
    fun getString(resId: Int): String

    /**
     * The same as [getString], for `res[R.string.x]`.
     */
    operator fun get(resId: Int): String = getString(resId)
    fun getDayOfWeekName(dayOfWeek: DayOfWeek): String
    fun getShortMonthName(month: Month): String
    fun getStandaloneMonthName(month: Month): String
    fun getDimensionPixelSize(resId: Int): Int
    fun getQuantityString(resId: Int, quantity: Int): String
    /**
     * The format only matters for values with a fraction, so callers with whole numbers can omit
     * it.
     */
    fun getQuantityString(resId: Int, quantity: Double, format: String? = null): String
    fun getFormattedStyledText(resId: Int, vararg formatArgs: Any?): CharSequence
    fun getStyledText(resId: Int, formatArgs: Array<Any>?, drawables: Array<Drawable?>): CharSequence
    fun getDrawable(resId: Int): Drawable?
    fun getSizedTintedDrawable(resId: Int, colorRes: Int, width: Float, height: Float): Drawable?
}

/*
 * Serves strings, plurals, colours, dimensions and drawables from a swappable Android context, and
 * caches localized day and month names in three lists. It registers with the locale manager on
 * construction. Each locale change replaces the context and reloads the names, so later lookups
 * read the new locale. The context has to be assigned before any getter runs. getStyledText turns
 * image placeholders in a formatted string into image spans.
 */
package kz.velreno.core.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import java.util.regex.Pattern

import kz.velreno.R
import kz.velreno.common.extensions.dpToPx
import kz.velreno.common.extensions.formatRichText
import kz.velreno.common.extensions.isWholeNumber

import kz.velreno.locale.AppLocale
import kz.velreno.locale.LocaleManager

import org.threeten.bp.DayOfWeek
import org.threeten.bp.Month

class AndroidResourceProvider(
        localeManager: LocaleManager
) : StringProvider, LocaleManager.Listener {

    /**
     * Being lateinit, any getter reached before this is assigned throws instead of returning a
     * default.
     */
    lateinit var context: Context
    /**
     * These lists are indexed from zero and stay empty until loadLocalizedNames runs, so a name
     * getter called earlier throws an index error.
     */
    private val dayShortNames: MutableList<String> = mutableListOf()
    private val standaloneMonthNames: MutableList<String> = mutableListOf()
    private val shortMonthNames: MutableList<String> = mutableListOf()

    /**
     * The manager is only used to register; it is not kept as a field.
     */
    init {
        localeManager.addListener(this)
    }

    override fun getDimensionPixelSize(resId: Int): Int {
        // Truncates the float rather than rounding it; for example, 10.7 px becomes 10.
        return context.resources.getDimension(resId).toInt()
    }

    override fun getFormattedString(resId: Int, vararg formatArgs: Any?): String {
        return context.getString(resId, *formatArgs)
    }

    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

    override fun getDayOfWeekName(dayOfWeek: DayOfWeek): String {
        // DayOfWeek numbers Monday as 1 through Sunday as 7, so day_short_1 must hold Monday's
        // name.
        return dayShortNames[dayOfWeek.value - 1]
    }

    override fun getShortMonthName(month: Month): String {
        return shortMonthNames[month.value - 1]
    }

    override fun getStandaloneMonthName(month: Month): String {
        return standaloneMonthNames[month.value - 1]
    }

    override fun getQuantityString(resId: Int, quantity: Int): String {
        // The quantity both selects the plural form and fills the single format argument; for
        // example, 3 yields the form for 3 with 3 in its text.
        return context.resources.getQuantityString(resId, quantity, quantity)
    }

    fun getQuantityFormattedString(resId: Int, quantity: Int, vararg formatArgs: Any?): String {
        // Here the quantity only picks the plural form; formatArgs alone fill the text.
        return context.resources.getQuantityString(resId, quantity, *formatArgs)
    }

    override fun getColor(resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    override fun getQuantityString(resId: Int, quantity: Double, format: String?): String {
        // For 5.0 this formats the plural for 5 with "5". For 0.5 with format "%.1f" it uses the
        // form for 2 with ".5", because leading zeros are trimmed. Without a format, a fractional
        // value shows the text for 2.
        return if (quantity.isWholeNumber()) {
            val intValue = quantity.toInt()
            getQuantityFormattedString(resId, intValue, String.format("%d", intValue))
        } else {
            format?.let {
                getQuantityFormattedString(resId, 2, String.format(format, quantity).trimStart('0'))
            } ?: getQuantityString(resId, 2)
        }
    }

    override fun onLocaleChanged(newLocale: AppLocale, newContext: Context) {
        // The context is swapped first because the loaders read their strings through it.
        this.context = newContext
        loadLocalizedNames()
    }

    /**
     * Within this class it runs only on a locale change. Until it runs by either route, the name
     * getters find empty lists.
     */
    fun loadLocalizedNames() {
        loadShortDayNames()
        loadStandaloneMonthNames()
        loadShortMonthNames()
    }

    private fun loadStandaloneMonthNames() {
        with(standaloneMonthNames) {
            // Clearing first makes a reload replace the names instead of appending. The add order
            // must follow Month values 1 to 12.
            clear()
            add(getString(R.string.month_standalone_01))
            add(getString(R.string.month_standalone_02))
            add(getString(R.string.month_standalone_03))
            add(getString(R.string.month_standalone_04))
            add(getString(R.string.month_standalone_05))
            add(getString(R.string.month_standalone_06))
            add(getString(R.string.month_standalone_07))
            add(getString(R.string.month_standalone_08))
            add(getString(R.string.month_standalone_09))
            add(getString(R.string.month_standalone_10))
            add(getString(R.string.month_standalone_11))
            add(getString(R.string.month_standalone_12))
        }
    }

    private fun loadShortDayNames() {
        with(dayShortNames) {
            clear()
            add(getString(R.string.day_short_1))
            add(getString(R.string.day_short_2))
            add(getString(R.string.day_short_3))
            add(getString(R.string.day_short_4))
            add(getString(R.string.day_short_5))
            add(getString(R.string.day_short_6))
            add(getString(R.string.day_short_7))
        }
    }

    private fun loadShortMonthNames() {
        with(shortMonthNames) {
            clear()
            add(getString(R.string.month_short_01))
            add(getString(R.string.month_short_02))
            add(getString(R.string.month_short_03))
            add(getString(R.string.month_short_04))
            add(getString(R.string.month_short_05))
            add(getString(R.string.month_short_06))
            add(getString(R.string.month_short_07))
            add(getString(R.string.month_short_08))
            add(getString(R.string.month_short_09))
            add(getString(R.string.month_short_10))
            add(getString(R.string.month_short_11))
            add(getString(R.string.month_short_12))
        }
    }

    override fun getFormattedStyledText(resId: Int, vararg formatArgs: Any?): CharSequence {
        return context.getString(resId, *formatArgs).formatRichText()
    }

    override fun getDrawable(resId: Int): Drawable? {
        return AppCompatResources.getDrawable(context, resId)
    }

    override fun getSizedTintedDrawable(resId: Int, colorRes: Int, width: Float, height: Float): Drawable? {
        // Width and height are in dp; zero or a negative value keeps the intrinsic size. mutate
        // gives this drawable its own state, so the tint does not spread to other users of the
        // same resource.
        return getDrawable(resId)?.let { drawable ->
            DrawableCompat.wrap(drawable).mutate().let { drawable ->
                val widthPx = if (width > 0) context.dpToPx(width) else drawable.intrinsicWidth
                val heightPx = if (height > 0) context.dpToPx(height) else drawable.intrinsicHeight
                drawable.setBounds(0, 0, widthPx, heightPx)
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes))
                drawable
            }
        }
    }

    companion object {
        /**
         * Marker written into string resources where getStyledText places an image.
         */
        const val IMG_PLACEHOLDER = "[img]"
    }

    override fun getStyledText(resId: Int, formatArgs: Array<Any>?, drawables: Array<Drawable?>): CharSequence {
        val format: String = if (formatArgs != null) context.getString(resId, *formatArgs) else context.getString(resId)
        // Each placeholder collapses to a single character that carries the image span
        val text = format.replace(Pattern.quote(IMG_PLACEHOLDER).toRegex(), "_")
        val spannable = SpannableString(text)
        var index = format.indexOf(IMG_PLACEHOLDER)
        var i = 0
        // Each earlier placeholder shortened the text by length minus one, which is 4 characters.
        // For "a[img]b[img]" the placeholders sit at 1 and 7, the text becomes "a_b_", and the
        // second span lands at 7 - 4 = 3. A null drawable leaves a plain underscore but still uses
        // up its slot. Placeholders beyond the drawables stay underscores.
        while (index >= 0 && i < drawables.size) {
            drawables[i]?.let { drawable ->
                spannable.setSpan(
                        ImageSpan(
                                drawable,
                                ImageSpan.ALIGN_BOTTOM,
                        ),
                        index - i * (IMG_PLACEHOLDER.length - 1),
                        index - i * (IMG_PLACEHOLDER.length - 1) + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            index = format.indexOf(IMG_PLACEHOLDER, index + 1)
            i++
        }
        return spannable
    }
}

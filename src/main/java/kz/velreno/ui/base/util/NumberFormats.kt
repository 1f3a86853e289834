/*
 * Builds locale-bound DecimalFormat instances once and keeps them as shared fields that the rest
 * of the UI reads.
 */
package kz.velreno.ui.base.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kz.velreno.locale.AppLocale

object NumberFormats {
    /**
     * Every lateinit field throws if it is read before initFormats has run, and calling
     * initFormats again replaces all of them.
     */
    lateinit var DECIMAL_FORMAT_SYMBOLS: DecimalFormatSymbols

    lateinit var DECIMAL_FORMAT: DecimalFormat
    lateinit var DECIMAL_FORMAT_NO_FRACTION: DecimalFormat
    lateinit var DECIMAL_FORMAT_NO_GROUPING: DecimalFormat
    lateinit var DECIMAL_FORMAT_NO_GROUPING_NO_FRACTION: DecimalFormat
    lateinit var DECIMAL_FORMAT_KEEP_ALL_ZEROS: DecimalFormat
    lateinit var DECIMAL_FORMAT_KEEP_ALL_ZEROS_NO_GROUPING: DecimalFormat
    lateinit var DECIMAL_FORMAT_KILOMETERS: DecimalFormat

    @JvmStatic
    fun initFormats(locale: AppLocale) {
        // All formats share these symbols, so the locale's decimal and grouping separators apply
        // to each one.
        DECIMAL_FORMAT_SYMBOLS = DecimalFormatSymbols.getInstance(locale.toJavaLocale())

        DECIMAL_FORMAT = DecimalFormat("#,###." + hashPlaceholder, DECIMAL_FORMAT_SYMBOLS)
        DECIMAL_FORMAT_NO_FRACTION = DecimalFormat("#,###", DECIMAL_FORMAT_SYMBOLS)
        DECIMAL_FORMAT_NO_GROUPING = DecimalFormat("#." + hashPlaceholder, DECIMAL_FORMAT_SYMBOLS)
        DECIMAL_FORMAT_NO_GROUPING_NO_FRACTION = DecimalFormat("#", DECIMAL_FORMAT_SYMBOLS)
        // "0,000" sets four minimum integer digits with groups of three, so 5 comes out as "0,005"
        // before the fraction part.
        DECIMAL_FORMAT_KEEP_ALL_ZEROS = DecimalFormat("0,000." + zeroPlaceholder, DECIMAL_FORMAT_SYMBOLS)
        DECIMAL_FORMAT_KEEP_ALL_ZEROS_NO_GROUPING = DecimalFormat("0." + zeroPlaceholder, DECIMAL_FORMAT_SYMBOLS)
        // At most one fraction digit and no grouping: 12.34 becomes "12.3", and 3.0 becomes "3".
        DECIMAL_FORMAT_KILOMETERS = DecimalFormat("#.#", DECIMAL_FORMAT_SYMBOLS)
    }
}

/*
 * Shares one ru-RU number format and symbol set between money text formatting and parsing.
 */
package kz.velreno.domain.parking

import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

object Formats {
    private val locale = Locale("ru", "RU")
    val numberFormat: NumberFormat = NumberFormat.getInstance(locale)
    val symbols: DecimalFormatSymbols = DecimalFormatSymbols.getInstance(locale)
}

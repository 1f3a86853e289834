/*
 * Reformats money typed into an EditText on every edit. beforeTextChanged records the cursor, a
 * count of the characters after it and the old text. afterTextChanged strips grouping, parses the
 * value again, rewrites the field with or without grouping and then places the cursor back. The
 * listener detaches itself during the rewrite so that its own change does not retrigger it. The
 * companion parses finished strings into Money with the shared locale format.
 */
package kz.velreno.domain.parking

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.ParseException
import kotlin.math.abs
import kz.velreno.data.entity.core.Money

class MoneyTextWatcher(private val editText: EditText) : TextWatcher {

    /**
     * Counts the non-whitespace characters from the cursor to the end, taken before the edit;
     * restoreCursor keeps that many to the right of the cursor.
     */
    private var digitsBeforeCursor = 0
    private var selectionStart = 0
    private var deletingSeparator = false
    /**
     * Always shows the separator, so a value typed as "1," survives reformatting while the user is
     * still entering decimals.
     */
    private val formatter: DecimalFormat =
        DecimalFormat("#,###.##", Formats.symbols).apply {
            isDecimalSeparatorAlwaysShown = true
        }
    private val plainFormatter: DecimalFormat =
        DecimalFormat("#.##", Formats.symbols).apply {
            isDecimalSeparatorAlwaysShown = true
        }
    /**
     * The integer formatters are used when no decimal separator was typed; the plain variants skip
     * grouping below 10 000.
     */
    private val integerFormatter: DecimalFormat =
        DecimalFormat("#,###", Formats.symbols)
    private val plainIntegerFormatter: DecimalFormat =
        DecimalFormat("#", Formats.symbols)

    /**
     * Holds the text before the current edit, which is restored when the new text cannot be
     * parsed.
     */
    private var lastText: String = ""

    private fun countDigits(s: CharSequence): Int {
        var result = 0
        for (idx in selectionStart until s.length) {
            if (!s[idx].isWhitespace()) {
                result += 1
            }
        }
        return result
    }

    private fun hasDecimalSeparator(s: String): Boolean {
        return s.contains(formatter.decimalFormatSymbols.decimalSeparator.toString())
    }

    /**
     * True when characters are being removed and the character just before the cursor is
     * whitespace.
     */
    private fun isSeparatorBeforeCursor(s: CharSequence, deletedCount: Int): Boolean {
        return deletedCount > 0 && selectionStart > 0 && s[selectionStart - 1].isWhitespace()
    }

    // Places the cursor so that the same number of digits as before stays behind it
    private fun restoreCursor(e: Editable) {
        var newCursorPosition = e.length

        var digitsCounted = 0
        run loop@{
            // Walks leftward from the end, moving the cursor one place per character until
            // digitsBeforeCursor non-whitespace characters lie to its right; e.g. "12 345" with 3
            // counted puts the cursor at index 3.
            for (index in e.length - 1 downTo 0) {
                if (digitsCounted >= digitsBeforeCursor) {
                    return@loop
                }

                --newCursorPosition

                if (!e[index].isWhitespace()) {
                    ++digitsCounted
                }
            }
        }

        if (newCursorPosition in 0..e.length) {
            editText.setSelection(newCursorPosition)
        } else {
            editText.setSelection(e.length)
        }
    }

    private fun stripGrouping(s: CharSequence): String {
        val decimalSeparator = formatter.decimalFormatSymbols.decimalSeparator
        // A typed '.' is turned into the locale decimal separator, and grouping separators are
        // removed before parsing.
        return s.toString()
            .replace('.', decimalSeparator)
            .replace(formatter.decimalFormatSymbols.groupingSeparator.toString(), "")
            .run {
                // Keeps at most two decimals by dropping a third typed digit, e.g. "12,345"
                // becomes "12,34"; strings of four or fewer characters are left as they are.
                if (length > 4 && this[length - 4] == decimalSeparator) {
                    dropLast(1)
                } else {
                    this
                }
            }
    }

    /**
     * Numbers below 10 000 in absolute value are shown without grouping, e.g. 9999 stays "9999"
     * while 10000 gets a grouping separator.
     */
    private fun isBelowThreshold(number: Number): Boolean {
        return abs(number.toDouble()) < 10_000
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        selectionStart = editText.selectionStart
        digitsBeforeCursor = countDigits(s)
        deletingSeparator = isSeparatorBeforeCursor(s, count)
        lastText = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // NO-OP
    }

    override fun afterTextChanged(s: Editable) {
        // Detached during the rewrite so that s.replace below does not re-enter this method; it is
        // re-added at the end.
        editText.removeTextChangedListener(this)
        // Deleting a grouping separator removes the digit in front of it instead
        if (deletingSeparator) {
            if (s.length >= selectionStart) {
                // E.g. "12 345" with the cursor after the space: backspace leaves "12345", and
                // deleting index 1 yields "1345".
                s.delete(selectionStart - 2, selectionStart - 1)
                deletingSeparator = false
            }
        }

        val text = stripGrouping(s)
        val hasDecimals = hasDecimalSeparator(text)

        val formatted = try {
            formatter.parse(text).run {
                if (hasDecimals) {
                    val result = if (isBelowThreshold(this)) {
                        plainFormatter.format(this)
                    } else {
                        formatter.format(this)
                    }

                    // "#.##" drops trailing zeros, so "1,0" would format as "1,"; the typed zeros
                    // are put back.
                    val separator = formatter.decimalFormatSymbols.decimalSeparator
                    if (result.last() == separator) {
                        result + text.substringAfter(separator)
                    } else if (text.last() == '0') {
                        result + "0"
                    } else {
                        result
                    }
                } else {
                    if (isBelowThreshold(this)) {
                        plainIntegerFormatter.format(this)
                    } else {
                        integerFormatter.format(this)
                    }
                }
            }
        } catch (e: NumberFormatException) {
            // A parse failure reverts to the previous text, unless the field was emptied, in which
            // case it stays empty.
            if (text.isNotEmpty()) lastText else text
        } catch (e: ParseException) {
            if (text.isNotEmpty()) lastText else text
        }

        val filters = s.filters
        // Input filters are cleared during the rewrite so they cannot reject or alter the
        // formatted text, then restored.
        s.filters = emptyArray<InputFilter>()
        s.replace(0, s.length, formatted)
        s.filters = filters

        restoreCursor(s)

        editText.addTextChangedListener(this)
    }

    companion object {

        /**
         * Parses with the shared ru-RU format, which reads only the leading numeric part; null or
         * unparseable text gives Money.ZERO, while parseOrNull returns null in the same cases.
         */
        fun parseOrZero(s: String?): Money {
            if (s == null) return Money.ZERO

            return try {
                Money(Formats.numberFormat.parse(s).toDouble())
            } catch (e: ParseException) {
                Money.ZERO
            } catch (e: NumberFormatException) {
                Money.ZERO
            }
        }

        @JvmStatic
        fun parseOrNull(s: String?): Money? {
            if (s == null) return null

            return try {
                Money(Formats.numberFormat.parse(s).toDouble())
            } catch (e: ParseException) {
                null
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}

@file:JvmName("PhoneFormatKt")

package kz.velreno.ui.base.util

import kotlin.math.min
import kz.velreno.common.extensions.extractDigits
import kz.velreno.validation.isValidPhoneNumber

/**
 * Extracts digits from this phone number and formats them as "+X (XXX) XXX XXXX"
 * if they form a valid phone number. Otherwise the digits are returned as they are.
 */
fun CharSequence.formatPhoneNumber(): String {
    val text = extractDigits()
    // For example, the digits 12345678901 format as +1 (234) 567 8901.
    if (text.isValidPhoneNumber()) {
        val firstDigit = text[0]
        val areaCode = text.substring(1, 4)
        val localExchangePrefix = text.substring(4, 7)
        val lineNumber = text.substring(7)
        return "+$firstDigit ($areaCode) $localExchangePrefix $lineNumber"
    } else {
        return text
    }
}

/**
 * This formats while typing: 12345 gives +1 (234) 5, and input without digits gives an empty
 * string.
 */
fun CharSequence.formatPhoneNumberPartial(): String {
    val digits = extractDigits()
    val formatted = StringBuilder()

    val length = digits.length
    if (length > 0) {
        formatted.append("+").append(digits[0])
    }
    if (length > 1) {
        formatted.append(" (").append(digits.substring(1, min(4, length)))
    }
    if (length > 4) {
        formatted.append(") ").append(digits.substring(4, min(7, length)))
    }
    if (length > 7) {
        formatted.append(" ").append(digits.substring(7))
    }
    return formatted.toString()
}

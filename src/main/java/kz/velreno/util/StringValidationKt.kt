package kz.velreno.util

import android.util.Patterns
import java.math.BigInteger
import kz.velreno.validation.isValidPhoneNumber

// The text rules behind the form validators (ui.widget.validation.rules); each tells whether a non-empty input
// is well formed. Written by the UI kit, whose validators are their only callers.

private fun String.digitsOnly(): String = filter { it in '0'..'9' }

/**
 * A Kazakhstan IIN or BIN: 12 digits whose last is the check digit. The first eleven digits are weighted 1..11
 * and summed mod 11; a result of 10 is recomputed with the weights 3..11, 1, 2, and a second 10 makes the number
 * invalid.
 */
private fun String.hasValidKzChecksum(): Boolean {
    if (length != 12 || !all { it in '0'..'9' }) return false
    val digits = map { it - '0' }
    var control = (0 until 11).sumOf { digits[it] * (it + 1) } % 11
    if (control == 10) {
        control = (0 until 11).sumOf { digits[it] * ((it + 2) % 11 + 1) } % 11
        if (control == 10) return false
    }
    return control == digits[11]
}

fun String.validateIin(): Boolean = hasValidKzChecksum()

/** A BIN's fifth digit is the entity type: 4 (resident), 5 (non-resident) or 6 (individual entrepreneur). */
fun String.validateBin(): Boolean = hasValidKzChecksum() && this[4] in '4'..'6'

/**
 * An IBAN, spaces allowed: two letters, two check digits and up to 30 letters or digits, whose rearranged number
 * (the first four characters moved to the end, letters as 10..35) is 1 mod 97.
 */
fun String.validateIban(): Boolean {
    val iban = filterNot { it.isWhitespace() }.uppercase()
    if (iban.length !in 15..34 || !Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]+").matches(iban)) return false
    val rearranged = iban.substring(4) + iban.substring(0, 4)
    val numeric = rearranged.map { if (it.isDigit()) it.toString() else (it - 'A' + 10).toString() }.joinToString("")
    return BigInteger(numeric).mod(BigInteger.valueOf(97)).toInt() == 1
}

fun String.validateEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(trim()).matches()

/** Any full phone number, typed with or without its formatting. */
fun String.validatePhone(): Boolean = digitsOnly().isValidPhoneNumber() && none { it.isLetter() }

/**
 * A Kazakhstan mobile number: +7, then a mobile operator's code (70X, 74X, 75X, 76X, 77X), then seven digits;
 * the city codes (71X, 72X, 73X) are landlines.
 */
fun String.validateMobilePhone(): Boolean {
    val digits = digitsOnly()
    return validatePhone() && digits[0] == '7' && digits[1] == '7' && digits[2] in "04567"
}

/** A person's name: letters, with spaces, hyphens and apostrophes between them. */
fun String.validateName(): Boolean = Regex("\\p{L}+([ '\\-]\\p{L}+)*").matches(trim())

/** At least 8 characters, with a letter and a digit, and no spaces. */
fun String.validatePassword(): Boolean =
    length >= 8 && any { it.isLetter() } && any { it.isDigit() } && none { it.isWhitespace() }

/** A confirmation code: 4 to 6 digits. */
fun String.validateCode(): Boolean = Regex("[0-9]{4,6}").matches(this)

/** Letters and digits only, the form of account numbers and identifiers. */
fun String.validatePattern(): Boolean = Regex("[\\p{L}0-9]+").matches(this)

/** Letters, digits, spaces and the usual punctuation; no control characters or symbols. */
fun String.validateFormat(): Boolean = Regex("[\\p{L}0-9 .,:;'\"()/№#\\-]+").matches(this)

/** Free text that holds at least one letter or digit. */
fun String.validateTextFormat(): Boolean = any { it.isLetterOrDigit() } && none { it.isISOControl() && it != '\n' }

/**
 * A Kazakhstan registration plate, spaces allowed: the current 123ABC02 (three digits, two or three letters, the
 * two-digit region) or the older A123BCD.
 */
fun String.validateVehicleNumber(): Boolean {
    val plate = filterNot { it.isWhitespace() }.uppercase()
    return Regex("[0-9]{3}[A-Z]{2,3}[0-9]{2}").matches(plate) || Regex("[A-Z][0-9]{3}[A-Z]{2,3}").matches(plate)
}

/*
 * Accepts null or empty strings, rejects non-strings, and otherwise parses an Int that must lie
 * within 0 to 100 inclusive. Unlike the other rules, a valid result carries no error resource.
 */
package kz.velreno.ui.widget.validation.rules

import kz.velreno.R
import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator

class RangeValidator : Validator {
    override fun validate(value: Any?): ValidationResult = when {
        value !is String? -> ValidationResult(false, errorMessageRes = R.string.error_invalid_format)
        value.isNullOrEmpty() -> ValidationResult(true)
        else -> try {
            // For example, 42 passes, -1 gives error_less_than_zero and 101 gives
            // error_greater_than_hundred, while 3.5, abc or numbers beyond Int range throw and
            // give error_invalid_format.
            val number = value!!.toInt()
            when {
                number < 0 -> ValidationResult(false, errorMessageRes = R.string.error_less_than_zero)
                number > 100 -> ValidationResult(false, errorMessageRes = R.string.error_greater_than_hundred)
                else -> ValidationResult(true)
            }
        } catch (e: NumberFormatException) {
            ValidationResult(false, errorMessageRes = R.string.error_invalid_format)
        }
    }
}

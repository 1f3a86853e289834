/*
 * Accepts null or empty strings, rejects any non-String value, and otherwise defers to
 * validateEmail; the result always carries error_invalid_email, even when valid.
 */
package kz.velreno.ui.widget.validation.rules

import kz.velreno.R
import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator
import kz.velreno.util.validateEmail

class EmailValidator : Validator {
    override fun validate(value: Any?): ValidationResult =
        ValidationResult(
            (value is String? && (value.isNullOrEmpty() || value!!.validateEmail())),
            R.string.error_invalid_email
        )
}

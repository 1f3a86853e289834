/*
 * Accepts null or empty strings, rejects any non-String value, and otherwise defers to
 * validateCode; the result always carries error_invalid_format, even when valid.
 */
package kz.velreno.ui.widget.validation.rules

import kz.velreno.R
import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator
import kz.velreno.util.validateCode

class CodeValidator : Validator {
    override fun validate(value: Any?): ValidationResult =
        ValidationResult(
            (value is String? && (value.isNullOrEmpty() || value!!.validateCode())),
            R.string.error_invalid_format
        )
}

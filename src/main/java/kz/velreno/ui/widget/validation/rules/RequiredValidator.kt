/*
 * Rejects null and, for strings, empty or whitespace-only text such as three spaces; any other
 * non-null value passes. Both branches use error_field_required.
 */
package kz.velreno.ui.widget.validation.rules

import kz.velreno.R
import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator

class RequiredValidator : Validator {
    override fun validate(value: Any?): ValidationResult =
        if (value is String) {
            ValidationResult(
                !value.isNullOrBlank(),
                R.string.error_field_required
            )
        } else {
            ValidationResult(
                (value != null),
                R.string.error_field_required
            )
        }
}

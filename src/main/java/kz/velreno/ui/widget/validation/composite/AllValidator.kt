/*
 * Passes a value only when every wrapped validator passes. It checks them in constructor order and
 * stops at the first failure, returning that failure's own result so its error is kept.
 */
package kz.velreno.ui.widget.validation.composite

import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator

class AllValidator(private vararg val validators: Validator) : Validator {

    init {
        if (validators.isEmpty()) throw IllegalArgumentException("At least one validator is required")
    }

    override fun validate(value: Any?): ValidationResult {
        for (validator in validators) {
            val result = validator.validate(value)
            if (!result.isValid) {
                return result
            }
        }

        return ValidationResult(true)
    }
}

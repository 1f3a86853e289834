/*
 * Passes a value when at least one wrapped validator passes, returning the first passing result.
 * When all fail, their individual errors are dropped and one failure carrying errorCode, which may
 * be null, is returned.
 */
package kz.velreno.ui.widget.validation.composite

import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator

class AnyValidator(private val errorCode: Int?, private vararg val validators: Validator) : Validator {

    init {
        if (validators.isEmpty()) throw IllegalArgumentException("At least one validator is required")
    }

    override fun validate(value: Any?): ValidationResult {
        for (validator in validators) {
            val result = validator.validate(value)
            if (result.isValid) {
                return result
            }
        }

        return ValidationResult(false, errorCode)
    }
}

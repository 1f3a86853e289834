/*
 * Contract for a single check that takes a value of any type and returns a ValidationResult.
 */
package kz.velreno.ui.widget.validation

interface Validator {
    fun validate(value: Any?): ValidationResult

    companion object
}

/*
 * Outcome of one check: a validity flag plus an optional error as a resource or as text.
 */
package kz.velreno.ui.widget.validation

data class ValidationResult(
    val isValid: Boolean,
    val errorMessageRes: Int? = null,
    val errorMessage: String? = null
)

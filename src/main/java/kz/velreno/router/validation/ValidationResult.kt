/*
 * Collects failed validation checks; passing ones are dropped on entry, and results can be merged
 * and iterated.
 */
package kz.velreno.router.validation

class ValidationResult(error: ValidationError? = null) : Iterable<ValidationError> {
  private val errors = mutableListOf<ValidationError>()

  init {
    if (error != null) {
      addError(error)
    }
  }

  /**
   * Keeps only failures, so errors holds invalid entries; returning this allows chaining.
   */
  private fun addError(error: ValidationError): ValidationResult {
    if (!error.valid) {
      errors.add(error)
    }
    return this
  }

  fun addCheck(check: Boolean, errorMessage: String): ValidationResult {
    return addError(ValidationError(check, errorMessage))
  }

  fun merge(other: ValidationResult): ValidationResult {
    errors.addAll(other.errors)
    return this
  }

  fun isValid(): Boolean {
    // True when no failures are stored; for example, addCheck(false, msg) makes it false.
    return errors.isEmpty() || !errors.any { !it.valid }
  }

  override fun iterator(): Iterator<ValidationError> {
    return errors.iterator()
  }

  override fun toString(): String {
    return "isValid = " + isValid() + ", errorCount = " + errors.size
  }
}

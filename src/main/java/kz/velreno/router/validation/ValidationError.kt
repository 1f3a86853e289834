/*
 * Marks one validation check as passing or failing through valid.
 */
package kz.velreno.router.validation

class ValidationError(val valid: Boolean, errorMessage: String? = null)

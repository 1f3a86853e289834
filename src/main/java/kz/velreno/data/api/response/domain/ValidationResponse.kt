/*
 * Wraps the single validity flag of a validation reply.
 */
package kz.velreno.data.api.response.domain

class ValidationResponse(
    val valid: Boolean
)

/*
 * Request body that carries the new password as plain text.
 */
package kz.velreno.data.api.request

data class SetPasswordRequest(
    val password: String
)

/*
 * Unchecked exception that holds a message, an integer code and a refresh token.
 */
package kz.velreno.data.api.exception

class ApiTokenRefreshException(
    message: String,
    val code: Int,
    val refreshToken: String
) : RuntimeException(message)

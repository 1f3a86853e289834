/*
 * Unchecked exception that puts the fixed text UNAUTHENTICATED in front of its message.
 */
package kz.velreno.data.api.exception

class UnauthenticatedException(
    message: String
) : RuntimeException("UNAUTHENTICATED: $message")

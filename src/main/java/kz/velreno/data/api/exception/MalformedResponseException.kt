/*
 * Unchecked exception whose only content is the caller's message string.
 */
package kz.velreno.data.api.exception

class MalformedResponseException(
    message: String
) : RuntimeException(message)

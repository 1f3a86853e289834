/*
 * Unchecked exception that carries only the message given to it.
 */
package kz.velreno.common.exception

class NoConnectionException(
    message: String
) : RuntimeException(message)

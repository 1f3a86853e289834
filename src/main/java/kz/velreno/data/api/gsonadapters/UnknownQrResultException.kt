/*
 * Unchecked exception with no message, thrown by QrResultDeserializer when no payload is built.
 */
package kz.velreno.data.api.gsonadapters

class UnknownQrResultException : RuntimeException()

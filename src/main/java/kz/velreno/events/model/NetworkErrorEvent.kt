package kz.velreno.events.model

/**
 * Posted when a request failed with an I/O error; the attached screen checks the connection.
 */
class NetworkErrorEvent

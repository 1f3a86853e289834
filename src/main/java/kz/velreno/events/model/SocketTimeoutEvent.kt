package kz.velreno.events.model

/**
 * Posted when a request timed out; the attached screen shows the timeout message.
 */
class SocketTimeoutEvent

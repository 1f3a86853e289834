package kz.velreno.events.model

/**
 * Posted when a request is not sent because the device is offline.
 */
class NoConnectionEvent

package kz.velreno.events.model

/**
 * Posted when the device's network goes down.
 */
class NetworkDisconnectedEvent

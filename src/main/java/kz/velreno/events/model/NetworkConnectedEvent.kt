package kz.velreno.events.model

/**
 * Posted when the device's network comes up.
 */
class NetworkConnectedEvent

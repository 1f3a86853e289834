package kz.velreno.events.model

/**
 * Posted when the chat connection is up (connected and authenticated), so open chat screens
 * refresh their connection status.
 */
class EventConnectionEstablished

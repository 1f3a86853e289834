package kz.velreno.events.model

/**
 * Posted when the chat's XMPP connection is up and logged in.
 */
class EventConnectionEstablished

package kz.velreno.events.model

/**
 * Posted when the server closes the chat's XMPP connection with an error.
 */
class EventConnectionClosedOnError

package kz.velreno.events.model

/**
 * Posted when the server closes the chat connection with an error, so open chat screens show
 * that they are offline.
 */
class EventConnectionClosedOnError

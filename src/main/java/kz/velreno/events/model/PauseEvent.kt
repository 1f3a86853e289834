package kz.velreno.events.model

/**
 * Posted by every activity as it pauses, so screens stop their periodic work.
 */
class PauseEvent

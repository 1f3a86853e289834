package kz.velreno.events.model

/**
 * Posted when the app comes back to the foreground after a [PauseEvent].
 */
class ResumeEvent

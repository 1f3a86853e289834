package kz.velreno.events.model

/**
 * Posted when the app goes to the background; pollers stop their timers until [ResumeEvent].
 */
class PauseEvent

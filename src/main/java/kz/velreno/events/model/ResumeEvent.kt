package kz.velreno.events.model

/**
 * Posted by every activity as it resumes, so screens restart their periodic work.
 */
class ResumeEvent

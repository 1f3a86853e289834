/*
 * Event type with no fields, which subscribers match by class alone.
 */
package kz.velreno.events.model

class ReloadRequestedEvent

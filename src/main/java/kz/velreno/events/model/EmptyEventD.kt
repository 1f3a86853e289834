/*
 * Data-free event type, delivered to subscribers that registered for this exact class.
 */
package kz.velreno.events.model

class EmptyEventD

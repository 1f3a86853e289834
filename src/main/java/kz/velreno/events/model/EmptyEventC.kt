/*
 * Event type with no fields; subscribers tell it apart from others only by class.
 */
package kz.velreno.events.model

class EmptyEventC

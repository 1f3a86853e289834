/*
 * Event type whose constructor takes an integer status code without exposing it as a property.
 */
package kz.velreno.events.model

class StatusCodeD(statusCode: Int)

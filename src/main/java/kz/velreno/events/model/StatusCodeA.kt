/*
 * Event type built from an integer status code, which stays a constructor parameter rather than a
 * readable property.
 */
package kz.velreno.events.model

class StatusCodeA(statusCode: Int)

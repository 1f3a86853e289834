/*
 * Event type taking an integer status code as a plain constructor parameter, not a stored
 * property.
 */
package kz.velreno.events.model

class StatusCodeB(statusCode: Int)

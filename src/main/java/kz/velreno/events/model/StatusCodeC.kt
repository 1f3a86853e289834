/*
 * Event type created with an integer status code; subscribers match it by class, and the code is
 * not kept as a property.
 */
package kz.velreno.events.model

class StatusCodeC(statusCode: Int)

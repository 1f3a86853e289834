/*
 * Event carrying an UnauthenticatedException as its reason, for subscribers to inspect.
 */
package kz.velreno.events.model

import kz.velreno.data.api.exception.UnauthenticatedException

class UnauthenticatedEvent(val reason: UnauthenticatedException)

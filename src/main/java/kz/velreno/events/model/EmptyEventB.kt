/*
 * Event type that carries no data; subscribers match it by its class alone.
 */
package kz.velreno.events.model

class EmptyEventB

package kz.velreno.events.model

/**
 * Asks the parking payment screen to calculate the cost again for its current duration and vehicle.
 */
class RecalculateCostEvent

package kz.velreno.events.model

/**
 * Posted when the bill with this id has been changed; bill lists and the bill's screens refresh on it.
 */
class BillChangedEvent(val billId: Int)

package kz.velreno.events.model

/**
 * Posted when the bill with this id has been rejected; bill lists and the bill's screens refresh on it.
 */
class BillRejectedEvent(val billId: Int)

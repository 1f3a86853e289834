package kz.velreno.events.model

/**
 * Posted when the bill with this id has been cancelled; bill lists and the bill's screens refresh on it.
 */
class BillCancelledEvent(val billId: Int)

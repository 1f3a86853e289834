package kz.velreno.events.model

/**
 * Posted when the bill with this id has been paid; bill lists and the bill's screens refresh on it.
 */
class BillPaidEvent(val billId: Int)

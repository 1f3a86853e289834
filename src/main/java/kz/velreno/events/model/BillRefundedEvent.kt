package kz.velreno.events.model

/**
 * Posted when the bill with this id has been refunded; bill lists and the bill's screens refresh on it.
 */
class BillRefundedEvent(val billId: Int)

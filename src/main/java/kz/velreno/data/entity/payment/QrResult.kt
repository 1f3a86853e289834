/*
 * Pairs a QR kind code with an untyped payload; callers check type against these constants before
 * casting data.
 */
package kz.velreno.data.entity.payment

data class QrResult(val type: Int, val data: Any) {

    companion object {
        const val TYPE_BRANCH_PAYMENT = 1
        const val TYPE_USER = 2
        const val TYPE_BUS_PAYMENT = 15
        const val TYPE_BUS_TICKET_CHECK = 16
        const val TYPE_GAS_PAYMENT = 7
        const val TYPE_PARKING_QR_ENTER = 41
        const val TYPE_PARKING_QR_EXIT = 42

        /**
         * Negative, so it cannot collide with the positive codes above.
         */
        const val TYPE_DEEP_LINK = -100
    }

}

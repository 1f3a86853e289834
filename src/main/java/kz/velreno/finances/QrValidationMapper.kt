/*
 * Turns a QR lookup result into a QrValidationResult for the scanner, deciding validity from the
 * result type.
 */
package kz.velreno.finances

import io.reactivex.functions.Function
import kz.velreno.api.result.Result
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.qr.QrValidationResult

internal object QrValidationMapper : Function<Result<QrResult>, QrValidationResult> {
    override fun apply(callResult: Result<QrResult>): QrValidationResult {
        val result = callResult.value
        if (result != null) {
            // Starts invalid, with the result's type and the result itself as value; the branch
            // below then sets the flag.
            val qrValidationResult = QrValidationResult(false, result.type, result)

            // Bus tickets carry their own validity flag
            if (result.type == QrResult.TYPE_BUS_TICKET_CHECK) {
                qrValidationResult.isValid = (result.data as BusTicket).valid
            } else {
                // Only these six payment, user and parking types count as valid; any other type
                // stays invalid.
                qrValidationResult.isValid = result.type == QrResult.TYPE_BRANCH_PAYMENT ||
                        result.type == QrResult.TYPE_BUS_PAYMENT ||
                        result.type == QrResult.TYPE_GAS_PAYMENT ||
                        result.type == QrResult.TYPE_USER ||
                        result.type == QrResult.TYPE_PARKING_QR_ENTER ||
                        result.type == QrResult.TYPE_PARKING_QR_EXIT
            }

            return qrValidationResult
        } else {
            // With no value, fromApiResult builds the outcome from the whole call result.
            return QrValidationResult.fromApiResult(callResult)
        }
    }
}

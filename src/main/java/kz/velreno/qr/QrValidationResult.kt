/*
 * Result of validating a scanned QR code, holding a validity flag with an optional type and value,
 * or an error message and title; the companion builds invalid results from an error string or an
 * API Result.
 */
package kz.velreno.qr

import kz.velreno.api.result.Result

data class QrValidationResult(
    var isValid: Boolean,
    val type: Int = 0,
    val value: Any? = null,
    val errorMessage: String? = null,
    val errorTitle: String? = null
) {
    companion object {

        fun fromError(error: String?): QrValidationResult {
            return QrValidationResult(false, errorMessage = error)
        }

        fun fromApiResult(apiCallResult: Result<*>): QrValidationResult {
            return QrValidationResult(
                false,
                errorMessage = apiCallResult.message,
                errorTitle = apiCallResult.title
            )
        }
    }
}

/*
 * Wraps one raw QR string under the key qr.
 */
package kz.velreno.data.api.request

data class QrRequest(
    val qr: String
)

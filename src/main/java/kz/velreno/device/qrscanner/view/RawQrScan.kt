/*
 * An immutable value type that holds the raw text of one QR scan.
 */
package kz.velreno.device.qrscanner.view

data class RawQrScan(
    val text: String
)

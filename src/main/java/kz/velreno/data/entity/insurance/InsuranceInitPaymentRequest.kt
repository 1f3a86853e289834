/*
 * Bundles plain strings into one immutable value, with additional drivers and registration numbers
 * given as string lists.
 */
package kz.velreno.data.entity.insurance

data class InsuranceInitPaymentRequest(
    val additionalDrivers: List<String>,
    val dateStart: String,
    val iin: String,
    val phone: String,
    val regNumbers: List<String>,
    val season: String
)

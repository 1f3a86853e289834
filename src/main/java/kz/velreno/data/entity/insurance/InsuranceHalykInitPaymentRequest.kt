/*
 * Carries a start date, a phone and lists of Driver and Vehicle values as one immutable request
 * value.
 */
package kz.velreno.data.entity.insurance

data class InsuranceHalykInitPaymentRequest(
    val dateStart: String,
    val iins: List<Driver>,
    val regNumbers: List<Vehicle>,
    val phone: String
)

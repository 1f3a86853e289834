/*
 * Bank account creation body with IBAN and legal name; the name may be null.
 */
package kz.velreno.data.api.request

data class CreateBankAccountRequest(
    val iban: String,
    val legalName: String,
    val name: String?,
)

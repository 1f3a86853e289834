/*
 * Top-up request that holds an amount as a Long and a fingerprint string.
 */
package kz.velreno.data.api.request

data class TopupRequest(
    val amount: Long,
    val fingerprint: String
)

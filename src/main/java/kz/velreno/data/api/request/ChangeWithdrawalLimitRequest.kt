/*
 * Request body with a new withdrawal limit as text and an optional code.
 */
package kz.velreno.data.api.request

data class ChangeWithdrawalLimitRequest(
    val limit: String,
    val code: String? = null,
)

/*
 * Carries a single balance value as a Double.
 */
package kz.velreno.data.api.response.domain

class BalanceResponse (
    val balance: Double
)

package kz.velreno.data.api.response.domain

/**
 * Holds integer counts for bank cards and withdrawal accounts, plus a withdrawal limit.
 */
data class FinancialSettings(
    val numberOfBankCards: Int,
    val numberOfWithdrawalAccounts: Int,
    val withdrawalLimit: Int
)

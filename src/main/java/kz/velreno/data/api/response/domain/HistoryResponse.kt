package kz.velreno.data.api.response.domain

/**
 * Carries a single vehicle number string.
 */
class HistoryResponse (
    val vehicleNumber: String
)

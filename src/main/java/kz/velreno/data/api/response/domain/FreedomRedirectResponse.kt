package kz.velreno.data.api.response.domain

/**
 * Carries the single URL returned for a redirect.
 */
data class FreedomRedirectResponse(
    val redirectUrl: String
)

/*
 * Request body for an organization password reset, holding only the iinbin.
 */
package kz.velreno.data.api.request

data class ResetOrganizationPasswordRequest(
    val iinbin: String,
)

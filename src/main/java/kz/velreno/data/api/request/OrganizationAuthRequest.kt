/*
 * Auth request for an organization, carrying only the iinbin string.
 */
package kz.velreno.data.api.request

data class OrganizationAuthRequest(
    val iinbin: String
)

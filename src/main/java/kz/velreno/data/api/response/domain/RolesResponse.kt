/*
 * Wraps the nullable list of roles from a response body.
 */
package kz.velreno.data.api.response.domain

import kz.velreno.data.entity.core.Role

data class RolesResponse(
    val roles: List<Role>?
)

/*
 * Carries one flag saying whether pay-by-code is available.
 */
package kz.velreno.data.api.response.domain

data class BusPayByCodeResponse(
    val canPayByCode: Boolean
)

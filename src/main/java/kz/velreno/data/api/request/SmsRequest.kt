/*
 * Request body for an SMS call that carries only a uuid.
 */
package kz.velreno.data.api.request

data class SmsRequest(
    val uuid: String
)

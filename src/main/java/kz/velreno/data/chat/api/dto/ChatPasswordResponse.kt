/*
 * Response body carrying a chat password, which may be null.
 */
package kz.velreno.data.chat.api.dto

data class ChatPasswordResponse(
        val chatPassword: String?
)

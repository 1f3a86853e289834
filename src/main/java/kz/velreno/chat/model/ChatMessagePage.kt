/*
 * A page of messages plus a last-page flag; lastMessage gives its final entry, or null when the
 * page is empty.
 */
package kz.velreno.chat.model

import kz.velreno.chat.message.ChatMessage

data class ChatMessagePage(
    val messages: List<ChatMessage>,
    val isLast: Boolean
) {
    val lastMessage: ChatMessage?
        get()= if (messages.isNotEmpty()) {
            messages.last()
        } else {
            null
        }
}

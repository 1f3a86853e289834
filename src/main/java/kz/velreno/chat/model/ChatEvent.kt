/*
 * Event variants that carry a chat address, one optionally adding last-seen information.
 */
package kz.velreno.chat.model

sealed class ChatEvent private constructor(val chatId: XmppAddress) {
    class ChatEventBare(chatId: XmppAddress) : ChatEvent(chatId)
    class ChatEventWithInfo(chatId: XmppAddress, val extra: LastSeenInfo?) : ChatEvent(chatId)
}

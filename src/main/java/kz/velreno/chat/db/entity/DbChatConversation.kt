/*
 * Conversation row that ties a local chat address to a remote entity id, an unread count and a
 * last message id.
 */
package kz.velreno.chat.db.entity

import kz.velreno.chat.model.XmppAddress

data class DbChatConversation(
        var id: Long? = null,

        val localChatId: XmppAddress,

        val remoteEntityId: Long,

        val unreadMessageCount: Int = 0,

        var lastMessageId: String? = null)

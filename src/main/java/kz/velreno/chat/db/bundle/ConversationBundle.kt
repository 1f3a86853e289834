/*
 * Joins a conversation row with its entity, its contact or group, its last message and its file,
 * and builds a MessageRef from them.
 */
package kz.velreno.chat.db.bundle

import com.google.gson.Gson
import java.io.File
import kz.velreno.chat.db.entity.DbChatContact
import kz.velreno.chat.db.entity.DbChatConversation
import kz.velreno.chat.db.entity.DbChatEntity
import kz.velreno.chat.db.entity.DbChatGroup
import kz.velreno.chat.db.entity.DbChatMessage
import kz.velreno.chat.model.MessageRef
import kz.velreno.chat.message.ChatMessage

class ConversationBundle {

    lateinit var conversation: DbChatConversation

    lateinit var entity: DbChatEntity

    var contact: DbChatContact? = null

    var group: DbChatGroup? = null

    var lastMessage: DbChatMessage? = null

    var file: File? = null

    fun toMessage(gson: Gson): MessageRef {
        val chatContact = contact
        val chatGroup = group

        // A non-null contact takes precedence; otherwise group must be set, or the !! throws.
        val item = when {
            chatContact != null -> entity.toContact(chatContact, file)
            else -> entity.toGroupChat(chatGroup!!, file)
        }

        // Needs a saved conversation id; the unread count becomes the priority, and any last
        // message is converted against this new ref.
        return MessageRef(conversation.id!!, conversation.localChatId, item,
                priority = conversation.unreadMessageCount).also { ref ->
            lastMessage?.let { message ->
                ref.lastMessage = ChatMessage.fromDbMessage(message, ref, gson)
            }
        }
    }

}

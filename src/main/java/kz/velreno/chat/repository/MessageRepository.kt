/*
 * Stores chat messages in the database and sends them over XMPP. ConversationRepository finds or
 * creates the conversation that each message belongs to. sendMessage goes through addMessage first
 * and passes the message to the XMPP listener only when the insert succeeded. Because of that, a
 * duplicate or unsaved message is not sent. Pages are read from the message DAO, and status
 * updates rewrite the stored row.
 */
package kz.velreno.chat.repository

import com.google.gson.Gson
import io.reactivex.Single
import kz.velreno.util.ValueHolder
import kz.velreno.data.db.VelrenoDatabase
import kz.velreno.chat.model.ChatMessagePage
import kz.velreno.chat.model.MessageRef
import kz.velreno.chat.message.ChatMessage
import kz.velreno.chat.xmpp.ChatMessageListener

class MessageRepository(
        private val conversationsRepository: ConversationRepository,
        private val database: VelrenoDatabase,
        private val gson: Gson,
        private val messagesXmpp: ChatMessageListener
) {

    fun sendMessage(chatMessage: ChatMessage): Single<Boolean> {
        return addMessage(chatMessage).doOnSuccess { didAdd ->
            if (didAdd) {
                // This runs in doOnSuccess, so an error from addMessage skips sending entirely.
                messagesXmpp.sendMessage(chatMessage)
            }
        }
    }

    fun getMessagesPage(
            conversation: MessageRef,
            previous: ChatMessagePage?
    ): Single<ChatMessagePage> {
        // Without a previous page, or without a last message date, the first page is loaded.
        // Otherwise only messages since that date are loaded.
        val lastMessageDate = previous?.lastMessage?.date
        return database.messageDao().let {
            if (lastMessageDate != null) {
                it.observeMessagesSince(conversation.id, lastMessageDate)
            } else {
                it.observeMessages(conversation.id)
            }
        }.map { dbMessages ->
            // a page shorter than 25 messages is the last one
            val isLast = dbMessages.size < 25
            // mapNotNull drops messages that fromDbMessage cannot convert, but isLast counts raw
            // rows. For example, 25 rows with 2 dropped give 23 messages and isLast false.
            ChatMessagePage(dbMessages.mapNotNull { dbMessage ->
                ChatMessage.fromDbMessage(dbMessage, conversation, gson)
            }.sorted(), isLast)
        }
    }

    fun updateMessageStatus(
            chatMessage: ChatMessage,
            status: Int
    ): Single<Boolean> {
        // A missing message becomes an empty holder and emits false. A found one has its status
        // rewritten and emits true.
        return database.messageDao().loadMessage(chatMessage.id).map(MessageOptionalMapper).switchIfEmpty(io.reactivex.Maybe.just(ValueHolder(null))).flatMapSingle { dbMessage ->
            if (dbMessage.value != null) {
                dbMessage.value!!.status = status
                database.messageDao().update(dbMessage.value!!)
                Single.just(true)
            } else {
                Single.just(false)
            }
        }
    }

    fun addMessage(message: ChatMessage): Single<Boolean> {
        return conversationsRepository.getOrCreateConversation(message.localChatId, message.remoteChatId)
                .map { conversation ->
                    if (conversation.value != null && database.messageDao().countMessages(message.id) == 0) {
                        val dbMessage = message.toDbMessage(gson).apply {
                            // The conversation's id must be set. A null value throws.
                            conversationId = conversation.value!!.id!!
                        }
                        // insert message
                        if (database.messageDao().insert(dbMessage) > 0) {
                            // The conversation's last message moves to this one only after a
                            // successful insert.
                            conversationsRepository.updateLastMessage(
                                    conversation.value!!,
                                    dbMessage
                            )
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
    }
}

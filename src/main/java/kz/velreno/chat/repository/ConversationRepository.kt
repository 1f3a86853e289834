/*
 * Reads and creates chat conversations between a local and a remote XMPP address through the
 * database's conversation DAO. Rows get avatar files from the avatar store and are converted to
 * MessageRef with Gson. getOrCreateConversation first tries to load the existing row. It falls
 * through to the private creation path only when that load is empty, and creation needs the remote
 * contact to be known locally. updateLastMessage writes the newest message id back to the stored
 * conversation.
 */
package kz.velreno.chat.repository

import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.Single
import kz.velreno.util.ValueHolder
import kz.velreno.data.db.VelrenoDatabase
import kz.velreno.chat.db.entity.DbChatConversation
import kz.velreno.chat.db.entity.DbChatMessage
import kz.velreno.chat.model.MessageRef
import kz.velreno.chat.model.XmppAddress

class ConversationRepository(
        private val avatars: AvatarStore,
        private val contacts: ContactRepository,
        private val database: VelrenoDatabase,
        private val gson: Gson
) {

    fun findConversation(
            localChatId: XmppAddress,
            remoteChatId: XmppAddress
    ): ValueHolder<MessageRef?> {
        val conversation = database.conversationDao().findConversation(localChatId, remoteChatId)
        return if (conversation != null) {
            // The avatar is attached to the row before conversion. A missing row yields an empty
            // holder rather than a bare null.
            conversation.file = avatars.getAvatarFile(remoteChatId)
            ValueHolder(conversation.toMessage(gson))
        } else {
            ValueHolder(null)
        }
    }

    fun getConversations(localChatId: XmppAddress): Flowable<List<MessageRef>> {
        // Each DAO emission is remapped. Avatars go onto the conversation's entity and, when its
        // chatId is non-null, onto the remote item. The list is then sorted by MessageRef's own
        // ordering.
        return database.conversationDao().observeConversations(localChatId).map { conversations ->
            conversations.map { conversation ->
                conversation.apply {
                    file = avatars.getAvatarFile(entity.chatId)
                }.toMessage(gson).apply {
                    remoteItem.chatId?.let { jid -> remoteItem.file = avatars.getAvatarFile(jid) }
                }
            }.sorted()
        }
    }

    /**
     * Looks up the conversation between the two chats and creates it if it does not exist yet;
     * emits an empty holder if it could not be created
     */
    fun getOrCreateConversation(
            localChatId: XmppAddress,
            remoteChatId: XmppAddress
    ): Single<ValueHolder<DbChatConversation?>> {
        // An empty load becomes an empty holder, so flatMap handles both outcomes in one place and
        // creates a conversation only when nothing was found.
        return database.conversationDao().loadConversation(localChatId, remoteChatId)
                .map(ConversationOptionalMapper)
                .switchIfEmpty(Single.just(            ValueHolder(null)))
                .flatMap { conversation ->
                    if (conversation.isNull()) {
                        findOrCreateConversation(localChatId, remoteChatId)
                    } else {
                        Single.just(conversation)
                    }
                }
    }

    fun updateLastMessage(
            dbConversation: DbChatConversation,
            dbMessage: DbChatMessage
    ) {
        // This mutates the caller's instance as well as the stored row.
        dbConversation.lastMessageId = dbMessage.messageId
        database.conversationDao().update(dbConversation)
    }

    private fun findOrCreateConversation(
            localChatId: XmppAddress,
            remoteChatId: XmppAddress
    ): Single<ValueHolder<DbChatConversation?>> {
        // If the remote address has no local contact, no conversation is created and an empty
        // holder is emitted.
        return contacts.loadLocalContact(remoteChatId).map { contact ->
            if (contact.value != null) {
                val dbConversation = DbChatConversation(
                        localChatId = localChatId,
                        remoteEntityId = contact.value!!.contact.localId!!
                )

                // insert returns the new row id. A result of zero or less is treated as failure
                // and gives an empty holder.
                val localId = database.conversationDao().insert(dbConversation)
                if (localId > 0) {
                    // The generated id is copied into the object because addMessage reads it as
                    // the message's conversationId.
                    dbConversation.id = localId
                    ValueHolder(dbConversation)
                } else {
                    ValueHolder(null)
                }
            } else {
                ValueHolder(null)
            }
        }
    }
}

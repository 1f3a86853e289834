/*
 * Models a chat message that can be rebuilt from a database row or an XMPP stanza and written back
 * to either form. The companion's fromDbMessage and fromStanza pick a concrete Builder (transfer
 * or plain). That builder fills the shared fields, then calls the subclass hook applyDbMessage or
 * applyStanza, and build() creates the message; a null at any step means no message. In the other
 * direction, toDbMessage and toStanza write the shared fields and then let the subclass add its
 * own through fillDbMessage or fillStanza.
 */
package kz.velreno.chat.message

import com.google.gson.Gson
import kz.velreno.chat.db.entity.DbChatMessage
import kz.velreno.chat.model.MessageRef
import kz.velreno.chat.model.XmppAddress
import kz.velreno.util2.randomUuid
import kz.velreno.xmpp.extension.VelrenoExtension
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.threeten.bp.Instant

abstract class ChatMessage(builder: Builder) : Comparable<ChatMessage> {
    /**
     * checkNotNull throws IllegalStateException if the builder never set id, localChatId, author
     * or to.
     */
    val id = checkNotNull(builder.id)
    val localChatId = checkNotNull(builder.localChatId)
    val author = checkNotNull(builder.author)
    val to = checkNotNull(builder.to)
    val date: Instant = builder.date ?: Instant.now()
    val text = builder.text ?: ""
    /**
     * Defaults to 1 when unset; it is read only by toDbMessage and toString.
     */
    private val status: Int = builder.status ?: 1

    /**
     * In a group chat, author is the sender taken from the room resource, so this compares that
     * sender with the local address.
     */
    val isIncoming by lazy {
        author != localChatId
    }

    /**
     * Gives the room for group messages, the author for incoming direct messages, and the
     * recipient for outgoing ones.
     */
    val remoteChatId by lazy {
        when {
            isGroupChatMessage -> to
            isIncoming -> author
            else -> to
        }
    }

    val isGroupChatMessage by lazy {
        to.isConference()
    }

    val epochMillis: Long
        get() = date.toEpochMilli()

    /**
     * The comparison is reversed so that sorting puts the newest first: a message dated 20 sorts
     * before one dated 10. Two messages with the same date compare as 0 even when their ids
     * differ.
     */
    override fun compareTo(other: ChatMessage): Int {
        return other.date.compareTo(date)
    }

    /**
     * Equality and hashing use only id, so two copies of one message with different text or date
     * are equal.
     */
    override fun equals(other: Any?): Boolean = other is ChatMessage && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String =
        "ChatMessage(id='$id', author=$author, to=$to, date=$date, isIncoming=$isIncoming, text='$text', status=$status)"

    abstract class Builder {
        var id: String? = null
            private set
        var text: String? = null
            private set
        var date: Instant? = null
            private set
        var localChatId: XmppAddress? = null
            private set
        var status: Int? = null
            private set
        var author: XmppAddress? = null
            private set
        var to: XmppAddress? = null
            private set

        /**
         * Uses the delay stamp when the stanza carries one, so a message delivered late keeps its
         * send time; otherwise it uses the current time.
         */
        private fun parseDate(messageStanza: Message): Instant =
            (messageStanza.getExtension(DelayInformation.NAMESPACE) as DelayInformation?)
                ?.stamp
                ?.let { Instant.ofEpochMilli(it.time) }
                ?: Instant.now()

        fun setAuthor(chatId: XmppAddress): Builder = apply { author = chatId }
        fun setDate(date: Instant?): Builder = apply { this.date = date }
        fun setTo(chatId: XmppAddress): Builder = apply { to = chatId }
        fun setId(id: String): Builder = apply { this.id = id }
        fun setLocalChatId(chatId: XmppAddress): Builder = apply { localChatId = chatId }
        fun setText(text: String?): Builder = apply { this.text = text }
        fun generateId(): Builder = apply { id = randomUuid() }

        /**
         * Only incoming direct messages are addressed to the local account; outgoing and group
         * messages are addressed to the conversation's remote item. If the chosen address is null,
         * this returns null before setting anything.
         */
        fun fromDbMessage(dbMessage: DbChatMessage, conversation: MessageRef, gson: Gson): Builder? {
            val author = dbMessage.authorChatId
            val localId = conversation.chatId
            val talkerId = conversation.remoteItem
            val to = when {
                author != localId && !talkerId.isGroup -> localId // incoming direct message
                else -> talkerId.chatId // outgoing message, or group message
            } ?: return null
            setId(dbMessage.messageId)
            setText(dbMessage.text)
            setDate(dbMessage.date)
            setLocalChatId(localId)
            setAuthor(author)
            setTo(to)

            return applyDbMessage(dbMessage, conversation, gson)
        }

        /**
         * Returns null when either the from or the to address cannot be parsed. Note that
         * localChatId is not set here.
         */
        fun fromStanza(localChatId: XmppAddress, messageStanza: Message): Builder? {
            var author = XmppAddress.ofJid(messageStanza.from) ?: return null
            var toChatId = XmppAddress.ofJid(messageStanza.to) ?: return null
            // For a conference sender, the stanza's own to is discarded: the room's bare address
            // becomes to, and the resource user becomes author.
            if (author.isConference()) {
                // in a conference the sender is the resource part, the room is the bare address
                val resourceUser = author.getResourceUser() ?: return null
                toChatId = author.asBareAddress()
                author = resourceUser
            }
            setId(messageStanza.stanzaId)
            setAuthor(author)
            setTo(toChatId)
            setText(messageStanza.body)
            setDate(parseDate(messageStanza))

            // The subclass hook runs last so it sees the shared fields already set; if it returns
            // null, the whole message is dropped.
            return applyStanza(localChatId, messageStanza)
        }

        abstract fun applyDbMessage(dbMessage: DbChatMessage, conversation: MessageRef, gson: Gson): Builder?
        abstract fun applyStanza(localChatId: XmppAddress, messageStanza: Message): Builder?

        abstract fun build(): ChatMessage
    }

    abstract fun fillStanza(messageStanza: Message)
    abstract fun fillDbMessage(dbChatMessage: DbChatMessage, gson: Gson)

    /**
     * Neither to nor localChatId is stored in the row; fromDbMessage recomputes them from the
     * conversation.
     */
    fun toDbMessage(gson: Gson): DbChatMessage {
        return DbChatMessage().also { dbChatMessage ->
            dbChatMessage.messageId = id
            dbChatMessage.text = text
            dbChatMessage.date = date
            dbChatMessage.status = status
            dbChatMessage.authorChatId = author
            fillDbMessage(dbChatMessage, gson)
        }
    }

    /**
     * The recipient is always the bare address. The stanza type follows whether to is a
     * conference. fillStanza runs last so subclasses can add extensions.
     */
    fun toStanza(): Message {
        return Message().also { messageStanza ->
            messageStanza.stanzaId = id
            messageStanza.from = author.entityJid
            messageStanza.to = to.toBareJid()
            messageStanza.body = text
            if (to.isConference()) {
                messageStanza.type = Message.Type.groupchat
            } else {
                messageStanza.type = Message.Type.chat
            }
            fillStanza(messageStanza)
        }
    }

    companion object {
        /**
         * A "transfer" type gets the transfer builder; "chat", an unknown type or no type falls
         * back to the plain builder.
         */
        private fun createBuilder(dbMessage: DbChatMessage): Builder {
            return when (dbMessage.messageType) {
                "chat" -> PlainChatMessage.PlainBuilder()
                "transfer" -> TransferMessage.TransferBuilder()
                else -> null
            } ?: PlainChatMessage.PlainBuilder()
        }

        /**
         * Only a velreno extension of type "transfer" selects the transfer builder; everything else
         * is plain.
         */
        private fun createStanzaBuilder(message: Message): Builder {
            val extension = message.getExtension("velreno") as VelrenoExtension?
            var builder: Builder? = null
            if (extension != null) {
                when (extension.type) {
                    "transfer" -> builder = TransferMessage.TransferBuilder()
                }
            }
            return builder ?: PlainChatMessage.PlainBuilder()
        }

        fun fromDbMessage(dbMessage: DbChatMessage, conversation: MessageRef, gson: Gson): ChatMessage? {
            val builder = createBuilder(dbMessage)
            // Returns null when the builder rejects the row, for example a transfer row whose
            // typeData cannot be parsed.
            return builder.fromDbMessage(dbMessage, conversation, gson)?.build()
        }

        fun fromStanza(localChatId: XmppAddress, messageStanza: Message): ChatMessage? {
            val builder = createStanzaBuilder(messageStanza)
            // This must happen before builder.fromStanza, which never sets localChatId; without
            // it, build() would throw.
            builder.setLocalChatId(localChatId)
            return builder.fromStanza(localChatId, messageStanza)?.build()
        }
    }
}

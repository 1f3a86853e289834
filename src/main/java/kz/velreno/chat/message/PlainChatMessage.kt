/*
 * The default message kind, carrying nothing beyond the shared fields. Its builder accepts every
 * row and stanza unchanged, tags database rows with type "chat", and adds nothing to outgoing
 * stanzas.
 */
package kz.velreno.chat.message

import com.google.gson.Gson
import kz.velreno.chat.db.entity.DbChatMessage
import kz.velreno.chat.model.MessageRef
import kz.velreno.chat.model.XmppAddress
import org.jivesoftware.smack.packet.Message

open class PlainChatMessage(
    builder: PlainBuilder
) : ChatMessage(builder) {
    open class PlainBuilder : ChatMessage.Builder() {
        override fun build(): ChatMessage {
            return PlainChatMessage(this)
        }

        override fun applyDbMessage(dbMessage: DbChatMessage, conversation: MessageRef, gson: Gson): Builder? {
            return this
        }

        override fun applyStanza(localChatId: XmppAddress, messageStanza: Message): Builder? {
            return this
        }
    }

    override fun fillDbMessage(dbChatMessage: DbChatMessage, gson: Gson) {
        // ChatMessage.createBuilder maps "chat" back to the plain builder when the row is read.
        dbChatMessage.messageType = "chat"
    }

    override fun fillStanza(messageStanza: Message) {

    }
}

/*
 * A chat message that carries a MoneyTransfer. From the database, the transfer is parsed as JSON
 * from typeData; from a stanza, it is taken from the velreno extension. In both cases, a missing
 * or unreadable transfer makes the builder return null, so no message is built. When written back,
 * the row gets type "transfer" with the transfer as JSON, and the stanza gets a velreno extension
 * of type "transfer".
 */
package kz.velreno.chat.message

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kz.velreno.chat.db.entity.DbChatMessage
import kz.velreno.chat.model.MessageRef
import kz.velreno.chat.model.XmppAddress
import kz.velreno.data.entity.moneytransfer.MoneyTransfer
import kz.velreno.util2.velrenoExtension
import kz.velreno.xmpp.extension.VelrenoExtension
import kz.velreno.xmpp.extension.TransferExtension
import org.jivesoftware.smack.packet.Message

class TransferMessage(builder: TransferBuilder) : ChatMessage(builder) {
    /**
     * Calling build() before setTransfer throws IllegalStateException.
     */
    val transfer = checkNotNull(builder.transfer)

    class TransferBuilder : Builder() {
        var transfer: MoneyTransfer? = null
            private set

        // Returns null when typeData is null, is not valid JSON, or parses to a null transfer. Any
        // of these drops the message in ChatMessage.fromDbMessage.
        override fun applyDbMessage(dbMessage: DbChatMessage, conversation: MessageRef, gson: Gson): Builder? {
            val caption = dbMessage.typeData
            if (caption != null) {
                try {
                    val transfer = gson.fromJson(caption, MoneyTransfer::class.java)
                    if (transfer != null) {
                        setTransfer(transfer)
                        return this
                    }
                } catch (e: JsonSyntaxException) {
                    // invalid json
                }
            }
            return null
        }

        // Returns null when the stanza has no velreno extension or no transfer in it.
        override fun applyStanza(localChatId: XmppAddress, messageStanza: Message): Builder? {
            val velreno = messageStanza.velrenoExtension
            val transfer = velreno?.transfer?.toMoneyTransfer() ?: return null
            setTransfer(transfer)
            return this
        }

        override fun build(): TransferMessage {
            return TransferMessage(this)
        }

        fun setTransfer(moneyTransfer: MoneyTransfer): TransferBuilder = apply {
            this.transfer = moneyTransfer
        }
    }

    override fun fillDbMessage(dbChatMessage: DbChatMessage, gson: Gson) {
        dbChatMessage.messageType = "transfer"
        dbChatMessage.typeData = gson.toJson(transfer)
    }

    override fun fillStanza(messageStanza: Message) {
        // The stanza carries only the transfer's id and the amount from getAmountOrZero(), while
        // the database row stores the whole transfer as JSON.
        val transferExtension = TransferExtension(transfer.id, transfer.getAmountOrZero())
        messageStanza.addExtension(VelrenoExtension("transfer", listOf(transferExtension)))
    }
}

package kz.velreno.chat.xmpp

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import kz.velreno.chat.connection.ChatConnection
import kz.velreno.chat.connection.state.ChatState
import kz.velreno.chat.message.ChatMessage
import kz.velreno.chat.model.XmppAddress
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.filter.AndFilter
import org.jivesoftware.smack.filter.MessageTypeFilter
import org.jivesoftware.smack.filter.MessageWithBodiesFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza

/**
 * One-to-one chat messages over the current connection: the messages that arrive, and the ones
 * that went out. Group messages come through [GroupChatXmpp].
 */
class ChatMessageListener(private val connection: ChatConnection) : StanzaListener {

    private val incomingProcessor = PublishProcessor.create<ChatMessage>().toSerialized()
    private val outgoingProcessor = PublishProcessor.create<ChatMessage>()

    private var xmppConnection: AbstractXMPPConnection? = null
    private var localChatId: XmppAddress? = null

    /**
     * Each message of the connection's chats, as it arrives or goes out (MessagesInteractor stores the ones that
     * arrive and shows both).
     */
    val incomingMessages: Flowable<ChatMessage>
        get() = incomingProcessor

    /**
     * Each message that was handed to the server.
     */
    val outgoingMessages: Flowable<ChatMessage>
        get() = outgoingProcessor

    init {
        connection.statuses.subscribe({
            if (it is ChatState.Connected) {
                attach(it.chatId, it.connection)
            } else {
                detach()
            }
        }, { timber.log.Timber.e(it) })
    }

    private fun attach(chatId: XmppAddress, newConnection: AbstractXMPPConnection) {
        detach()
        localChatId = chatId.asBareAddress()
        xmppConnection = newConnection
        newConnection.addAsyncStanzaListener(this, FILTER)
    }

    private fun detach() {
        xmppConnection?.removeAsyncStanzaListener(this)
        xmppConnection = null
        localChatId = null
    }

    override fun processStanza(stanza: Stanza) {
        val chatId = localChatId ?: return
        (stanza as? Message)?.let { ChatMessage.fromStanza(chatId, it) }?.let(incomingProcessor::onNext)
    }

    /**
     * Sends nothing while there is no connection; the stored message then keeps its unsent status.
     */
    fun sendMessage(chatMessage: ChatMessage) {
        val current = connection.connection ?: return
        try {
            current.sendStanza(chatMessage.toStanza())
            // a group's room sends the message back to its author (GroupChatXmpp shows it then)
            if (!chatMessage.isGroupChatMessage) incomingProcessor.onNext(chatMessage)
            outgoingProcessor.onNext(chatMessage)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }

    private companion object {
        val FILTER = AndFilter(MessageTypeFilter.CHAT, MessageWithBodiesFilter.INSTANCE)
    }
}

/*
 * Models a chat connection as one of three states: Connected carries the chat address and the live
 * connection, while Idle and Closed are single shared objects.
 */
package kz.velreno.chat.connection.state

import kz.velreno.chat.model.XmppAddress
import org.jivesoftware.smack.AbstractXMPPConnection

sealed class ChatState {

    val isConnected: Boolean
        get() = this is Connected

    val isIdle: Boolean
        get() = this == Idle

    val isClosed: Boolean
        get() = this == Closed

    class Connected(
        val chatId: XmppAddress,
        val connection: AbstractXMPPConnection
    ) : ChatState()

    object Idle : ChatState()

    object Closed : ChatState()
}

/*
 * Holds the chat's latest connection status in a BehaviorProcessor and keeps the live XMPP
 * connection in step with it. publishStatus stores the connection from a Connected status, clears
 * it for any other status, and then emits. The boolean properties read either that latest status
 * or the stored connection, and currentUser is derived from the selected role on each read.
 */
package kz.velreno.chat.connection

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import kz.velreno.chat.connection.state.ChatState
import kz.velreno.chat.model.XmppAddress
import kz.velreno.repository.RoleInteractor
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smackx.amp.AMPManager

class ChatConnectionImpl constructor(
        private val roleInteractor: RoleInteractor
) : ChatConnection {

    /**
     * BehaviorProcessor replays the last published status to each new subscriber of statuses.
     */
    private val statusProcessor = BehaviorProcessor.create<ChatState>()

    override val statuses: Flowable<ChatState>
        get() = statusProcessor

    override var connection: AbstractXMPPConnection? = null
        private set

    private fun clearConnection() {
        connection = null
    }

    private fun applyConnected(status: ChatState.Connected) {
        connection = status.connection
        status.connection.fromMode = XMPPConnection.FromMode.USER
        AMPManager.setServiceEnabled(status.connection, true)
    }

    override val isConnecting: Boolean
        get() = currentStatus().isIdle

    override val currentUser: XmppAddress?
        get() = roleInteractor.getSelectedRole()?.let { XmppAddress.ofRole(it) }

    override fun publishStatus(status: ChatState) {
        // A Connected status also switches the connection to USER from-mode and enables AMP on it
        // before anyone is notified.
        if (status is ChatState.Connected) {
            applyConnected(status)
        } else {
            clearConnection()
        }
        timber.log.Timber.d(status.toString())
        statusProcessor.onNext(status)
    }

    override val isLoggedIn: Boolean
        get() = currentStatus().isClosed

    /**
     * Before any status is published, value is null and ChatState.Closed is used instead.
     */
    fun currentStatus(): ChatState = statusProcessor.value ?: ChatState.Closed

    override val isConnected: Boolean
        get() = connection?.isConnected ?: false
}

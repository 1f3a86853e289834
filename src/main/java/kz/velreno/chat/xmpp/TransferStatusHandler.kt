/*
 * Registers itself as the async set-IQ handler on each connection reported as Connected, and
 * unregisters from the stored connection on any other status. Each received TransferStatusIq is
 * pushed to a processor and triggers a balance reload.
 */
package kz.velreno.chat.xmpp

import io.reactivex.processors.PublishProcessor
import kz.velreno.repository.BalanceInteractor
import kz.velreno.chat.connection.ChatConnection
import kz.velreno.xmpp.status.TransferStatusIq
import kz.velreno.chat.connection.state.ChatState
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler
import org.jivesoftware.smack.iqrequest.IQRequestHandler
import org.jivesoftware.smack.packet.IQ

/**
 * Handles asynchronous set IQs with the element transferStatus in the velreno:transferStatus
 * namespace, while a connection is up.
 */
class TransferStatusHandler(
        private val balanceInteractor: BalanceInteractor,
        connection: ChatConnection
) : AbstractIqRequestHandler(
        "transferStatus", "velreno:transferStatus",
        IQ.Type.set, IQRequestHandler.Mode.async
) {

    private val transferStatusProcessor = PublishProcessor.create<TransferStatusIq>()

    /**
     * Kept so unregisterHandler removes the handler from the same connection it was registered on;
     * it is null while disconnected.
     */
    private var connection: AbstractXMPPConnection? = null

    init {
        connection.statuses.subscribe({
            if (it is ChatState.Connected) {
                registerHandler(it.connection)
            } else {
                unregisterHandler()
            }
        }, { timber.log.Timber.e(it) })
    }

    private fun unregisterHandler() {
        connection?.unregisterIQRequestHandler(this)
        connection = null
    }

    private fun registerHandler(connection: AbstractXMPPConnection) {
        this.connection = connection
        connection.registerIQRequestHandler(this)
    }

    /**
     * IQs of any other class are ignored. Returning null means this handler builds no reply IQ.
     */
    override fun handleIQRequest(iqRequest: IQ?): IQ? {
        if (iqRequest is TransferStatusIq) {
            transferStatusProcessor.onNext(iqRequest)
            balanceInteractor.loadBalance()
        }
        return null
    }
}

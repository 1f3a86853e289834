package kz.velreno.chat.xmpp

import kz.velreno.chat.connection.ChatConnection
import org.jivesoftware.smack.packet.Stanza

/**
 * Sends stanzas over the current chat connection.
 */
class StanzaSender(private val connection: ChatConnection) {

    /**
     * Returns false, sending nothing, while there is no connection; a failed send is logged and
     * also returns false.
     */
    fun sendStanza(stanza: Stanza): Boolean {
        val xmppConnection = connection.connection ?: return false
        if (!xmppConnection.isConnected) return false
        return try {
            xmppConnection.sendStanza(stanza)
            true
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            false
        }
    }
}

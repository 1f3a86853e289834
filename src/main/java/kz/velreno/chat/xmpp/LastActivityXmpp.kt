package kz.velreno.chat.xmpp

import kz.velreno.chat.connection.ChatConnection
import kz.velreno.chat.model.XmppAddress
import org.jivesoftware.smackx.iqlast.LastActivityManager
import org.jivesoftware.smackx.iqlast.packet.LastActivity

/**
 * Asks the server when a chat was last active (XEP-0012).
 */
class LastActivityXmpp(private val connection: ChatConnection) {

    /**
     * Blocks until the server answers. Null while there is no connection or when the server gives
     * no answer; errors are logged.
     */
    fun getLastActivity(chatId: XmppAddress): LastActivity? {
        val xmppConnection = connection.connection ?: return null
        return try {
            LastActivityManager.getInstanceFor(xmppConnection).getLastActivity(chatId.toBareJid())
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            null
        }
    }
}

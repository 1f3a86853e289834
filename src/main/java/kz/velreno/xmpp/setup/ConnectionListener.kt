package kz.velreno.xmpp.setup

import org.jivesoftware.smack.AbstractConnectionListener

/**
 * Runs the given step when the server closes the connection with an error, so that the owner can
 * reconnect; a connection closed on purpose runs nothing.
 */
class ConnectionListener(private val onConnectionLost: SetupStep) : AbstractConnectionListener() {

    override fun connectionClosedOnError(e: Exception?) {
        timber.log.Timber.w(e, "Chat connection closed on error")
        onConnectionLost.execute()
    }
}

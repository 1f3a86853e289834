package kz.velreno.chat.xmpp

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import kz.velreno.chat.connection.ChatConnection
import kz.velreno.chat.connection.state.ChatState
import kz.velreno.chat.model.ChatEvent
import kz.velreno.chat.model.LastSeenInfo
import kz.velreno.chat.model.XmppAddress
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.roster.AbstractRosterListener
import org.jivesoftware.smack.roster.Roster
import org.jxmpp.jid.Jid

/**
 * Publishes the presence of other chats: a bare event while a chat is available, and an event with
 * its last activity once it is not. Own presence goes out through [StanzaSender].
 */
class RosterPresenceListener(
        private val connection: ChatConnection,
        private val lastActivityXmpp: LastActivityXmpp,
        private val stanzaSender: StanzaSender
) : AbstractRosterListener() {

    private val presenceProcessor = PublishProcessor.create<ChatEvent>().toSerialized()

    private val latestPresence = HashMap<Jid, Presence>()

    private var roster: Roster? = null

    val presences: Flowable<ChatEvent>
        get() = presenceProcessor

    init {
        connection.statuses.subscribe({
            if (it is ChatState.Connected) {
                setupRoster(it.connection)
            } else {
                roster?.removeRosterListener(this)
                roster = null
            }
        }, { timber.log.Timber.e(it) })
    }

    private fun setupRoster(xmppConnection: AbstractXMPPConnection) {
        roster?.removeRosterListener(this)
        roster = Roster.getInstanceFor(xmppConnection).also { it.addRosterListener(this) }
    }

    override fun presenceChanged(presence: Presence) {
        presence.from?.let { publishPresence(it, presence) }
    }

    /**
     * Runs the last-activity query, which blocks, off the calling thread.
     */
    private fun publishPresence(jid: Jid, presence: Presence) {
        val chatId = XmppAddress.ofJid(jid)?.asBareAddress() ?: return
        val key = chatId.toBareJid()
        if (presence.isAvailable) {
            synchronized(latestPresence) {
                latestPresence[key] = presence
                presenceProcessor.onNext(ChatEvent.ChatEventBare(chatId))
            }
        } else {
            synchronized(latestPresence) { latestPresence[key] = presence }
            Schedulers.io().scheduleDirect {
                val lastSeen = lastActivityXmpp.getLastActivity(chatId)?.let { LastSeenInfo(it) }
                synchronized(latestPresence) {
                    if (latestPresence[key] === presence) {
                        presenceProcessor.onNext(ChatEvent.ChatEventWithInfo(chatId, lastSeen))
                    }
                }
            }
        }
    }

    /**
     * Returns whether the presence was sent.
     */
    fun sendPresence(type: Presence.Type): Boolean {
        return stanzaSender.sendStanza(Presence(type))
    }

    /**
     * Asks to see the chat's presence; the other side's roster accepts it automatically.
     */
    fun requestSubscription(chatId: XmppAddress) {
        val subscribe = Presence(Presence.Type.subscribe)
        subscribe.to = chatId.toBareJid()
        stanzaSender.sendStanza(subscribe)
    }

    /**
     * Publishes the presence the roster holds for the chat now.
     */
    fun updatePresence(chatId: XmppAddress) {
        val currentRoster = roster ?: return
        publishPresence(chatId.toBareJid(), currentRoster.getPresence(chatId.toBareJid()))
    }
}

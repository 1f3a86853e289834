/*
 * Tracks whether this client has announced itself available and sends presence only on a change of
 * state. After a successful switch to available it rejoins group chats. goAvailable sets
 * isAvailable only when sendPresence reports success, while goUnavailable clears it after sending
 * without checking the result. observePresence narrows the shared presence stream to one contact.
 */
package kz.velreno.chat.interactor

import io.reactivex.Flowable
import kz.velreno.chat.xmpp.RosterPresenceListener
import kz.velreno.chat.model.ChatEvent
import kz.velreno.chat.model.XmppAddress
import java.util.concurrent.TimeUnit
import org.jivesoftware.smack.packet.Presence

class PresenceInteractor(
    private val presenceXmpp: RosterPresenceListener,
    private val groupChatInteractor: GroupChatManager
) {

    private var isAvailable = false

    fun observePresence(remoteChatId: XmppAddress): Flowable<ChatEvent> =
            presenceXmpp.presences
                    .filter { it.chatId == remoteChatId }
                    .debounce(300, TimeUnit.MILLISECONDS)

    fun goUnavailable() = when (isAvailable) {
        true -> {
            presenceXmpp.sendPresence(Presence.Type.unavailable)
            isAvailable = false
        }
        false -> Unit
    }

    // Group chats are rejoined only when the available presence was actually sent
    fun goAvailable() = when (isAvailable) {
        false -> {
            if (presenceXmpp.sendPresence(Presence.Type.available)) {
                isAvailable = true
                groupChatInteractor.joinAllGroups()
            } else Unit
        }
        true -> Unit
    }

    fun enterChat(remoteChatId: XmppAddress) {
        // Subscription to the contact is requested before its presence is refreshed.
        presenceXmpp.requestSubscription(remoteChatId)
        presenceXmpp.updatePresence(remoteChatId)
    }
}

/*
 * Turns the currently selected role into a local XMPP address and uses it to fetch one
 * conversation or stream all conversations from the repository; with no role selected, both
 * methods return an empty result without touching the repository.
 */
package kz.velreno.chat.interactor

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kz.velreno.common.util.Optional
import kz.velreno.chat.model.XmppAddress
import kz.velreno.chat.model.MessageRef
import kz.velreno.chat.repository.ConversationRepository
import kz.velreno.repository.RoleInteractor

class ChatRoleInteractor(
    private val repository: ConversationRepository,
    private val roleInteractor: RoleInteractor
) {

    fun loadChat(remoteChatId: XmppAddress): Single<Optional<MessageRef?>> {
        // The role is read when the method is called, not when the result is subscribed, so a role
        // change needs a fresh call.
        val role = roleInteractor.getSelectedRole()
        return if (role != null) {
            val localJid = XmppAddress.ofRole(role)
            Single.fromCallable {
                repository.findConversation(localJid, remoteChatId)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        } else {
            Single.just(Optional(null))
        }
    }

    fun observeChats(): Flowable<List<MessageRef>> {
        val role = roleInteractor.getSelectedRole()
        return if (role != null) {
            val localJid = XmppAddress.ofRole(role)
            // Unlike loadChat, no schedulers are applied here, so threading is left to the
            // repository or the subscriber.
            repository.getConversations(localJid)
        } else {
            Flowable.just(emptyList())
        }
    }
}

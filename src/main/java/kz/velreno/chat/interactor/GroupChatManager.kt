/*
 * Keeps local group-chat records in step with the XMPP server and rejoins every stored group once
 * the connection reports a Connected state. start listens to connection statuses, keeping the
 * current chat id, and to server group events, saving each announced group to the repository.
 * joinAllGroups reads that id, loads the stored groups and joins them over XMPP. It does nothing
 * until a Connected state has been seen. The other methods wrap repository or XMPP calls with io
 * and main-thread schedulers.
 */
package kz.velreno.chat.interactor

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers.io
import kz.velreno.chat.connection.ChatConnection
import kz.velreno.chat.connection.state.ChatState
import kz.velreno.chat.xmpp.GroupChatXmpp
import kz.velreno.chat.model.ChatSource
import kz.velreno.chat.model.GroupChat
import kz.velreno.chat.model.XmppAddress
import kz.velreno.chat.repository.GroupChatRepository
import timber.log.Timber

class GroupChatManager(
        private val connection: ChatConnection,
        private val groupChatRepository: GroupChatRepository,
        private val groupChatXmpp: GroupChatXmpp
) {
    private val disposables = CompositeDisposable()
    /**
     * Set on Connected and cleared on any other state, so it is non-null only while connected.
     */
    private var currentChatId: XmppAddress? = null

    /**
     * andThen subscribes to the local save only after the server-side creation completes, so a
     * server failure skips the save.
     */
    fun createGroup(group: GroupChat) =
            groupChatXmpp.createGroupChat(group)
                    .andThen(groupChatRepository.saveGroup(group))
                    .subscribeOn(io())
                    .observeOn(mainThread())

    fun observeGroups(chatId: XmppAddress): Flowable<GroupChat> =
            groupChatRepository.observeGroup(chatId, true)
                    .observeOn(mainThread())

    fun getGroupMembers(groupChatId: XmppAddress) =
            groupChatRepository.getMembers(groupChatId)
                    .subscribeOn(io())
                    .observeOn(mainThread())

    fun start() {
        connection.statuses
                .subscribe({
                    // Any state other than Connected clears the id, so later joinAllGroups calls,
                    // such as the one from goAvailable, do nothing until a new Connected arrives.
                    if (it is ChatState.Connected) {
                        currentChatId = it.chatId
                        joinAllGroups()
                    } else {
                        currentChatId = null
                    }
                }, {
                    Timber.e(it)
                })

        // Groups announced by the server are stored locally
        groupChatXmpp.getGroupChatEvents()
                .doOnNext {
                    if (it is ChatSource.GroupSource) {
                        groupChatRepository.saveGroup(it.group)
                                .subscribeOn(io())
                                .subscribe()
                    }
                }.subscribe()
    }

    fun joinAllGroups() {
        val chatId = currentChatId ?: return
        // Each value emitted by getGroups is handed to joinGroups, and the chain completes once
        // those joins complete. The disposable is held in disposables.
        disposables.add(groupChatRepository
                .getGroups(chatId)
                .flatMapCompletable { groupChatXmpp.joinGroups(it) }
                .subscribeOn(io())
                .subscribe({ Timber.d("Successfully joined all group chats") }, { Timber.e(it) }))
    }
}

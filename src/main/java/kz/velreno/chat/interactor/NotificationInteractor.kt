/*
 * Shows notifications for new messages by first loading what a notification needs: the author
 * contact for direct messages, and the group plus the author for group messages. Each lookup runs
 * as its own subscription held in a CompositeDisposable and removed from it when the stream ends,
 * so finished lookups do not pile up. No notification is shown when the author is not found
 * locally.
 */
package kz.velreno.chat.interactor

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kz.velreno.common.util.Optional
import kz.velreno.chat.db.bundle.ContactBundle
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.GroupChat
import kz.velreno.chat.message.ChatMessage
import kz.velreno.chat.repository.ContactRepository
import kz.velreno.chat.repository.GroupChatRepository
import kz.velreno.notification.NotificationController
import timber.log.Timber

class NotificationInteractor(
    private val contactsRepository: ContactRepository,
    private val groupChatRepository: GroupChatRepository,
    private val notificationHandler: NotificationController
) {
    private val subscriptions = CompositeDisposable()

    fun notifyNewMessage(chatMessage: ChatMessage) {
        // For a group message the recipient address is the group, while the author is loaded as a
        // local contact.
        val groupChatId = chatMessage.to
        val chat = groupChatRepository.observeGroup(groupChatId)
        val authorContact = contactsRepository.loadLocalContact(chatMessage.author).toFlowable()

        var tracked: Disposable? = null
        // zip pairs items by position and the author source yields one item, so at most one
        // notification results per call.
        val disposable =
            Flowable.zip(chat, authorContact, BiFunction<GroupChat, Optional<ContactBundle?>, GroupAndAuthor> { group, contact ->
                GroupAndAuthor(group, contact.value?.toContact())
            })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { tracked?.let { subscriptions.delete(it) } }
                .subscribe({ groupAndContact ->
                    val groupChat = groupAndContact.group
                    val author = groupAndContact.author
                    author?.let {
                        notificationHandler.showChatMessage(it, chatMessage, groupChat.file, groupChat)
                    }
                }, { error -> Timber.e(error) })
        // tracked is set after subscribe returns; if the stream already ended synchronously,
        // doFinally saw null, and the isDisposed check keeps that finished disposable out of the
        // set.
        tracked = disposable
        if (!disposable.isDisposed) subscriptions.add(disposable)
    }

    fun notifyContactMessage(chatMessage: ChatMessage) {
        var tracked: Disposable? = null
        val disposable = contactsRepository.loadLocalContact(chatMessage.author)
            .subscribeOn(Schedulers.io())
            .doFinally { tracked?.let { subscriptions.delete(it) } }
            .subscribe { contact, error ->
                if (contact != null) {
                    val messageAuthor = contact.value?.toContact()
                    messageAuthor?.let {
                        // Direct messages pass the author's own file and no group.
                        notificationHandler.showChatMessage(it, chatMessage, it.file, null)
                    }
                } else if (error != null) {
                    Timber.e(error)
                }
            }
        tracked = disposable
        if (!disposable.isDisposed) subscriptions.add(disposable)
    }

    private data class GroupAndAuthor(val group: GroupChat, val author: Contact?)
}

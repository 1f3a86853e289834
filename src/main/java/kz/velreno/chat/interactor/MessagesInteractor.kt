/*
 * Routes chat messages between the XMPP listeners, the message repository and notifications.
 * subscribe, effective once, wires three sources: incoming direct and group messages are stored
 * and, when newly added, pushed to a shared processor and notified unless their chat is the one
 * marked current; sent messages get their stored delivery status updated. Screens filter that
 * processor by chat through observeNewMessages, sendText builds and sends plain messages, and
 * getMessagesPage loads history off the main thread.
 */
package kz.velreno.chat.interactor

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import kz.velreno.common.extensions.subscribeLogErrors
import kz.velreno.chat.connection.ChatConnection
import kz.velreno.chat.xmpp.ChatMessageListener
import kz.velreno.chat.xmpp.GroupChatXmpp
import kz.velreno.chat.model.XmppAddress
import kz.velreno.chat.model.ChatMessagePage
import kz.velreno.chat.model.MessageRef
import kz.velreno.chat.message.ChatMessage
import kz.velreno.chat.message.PlainChatMessage
import kz.velreno.chat.repository.MessageRepository
import timber.log.Timber

class MessagesInteractor(
    private val chatConnection: ChatConnection,
    private val groupChatXmpp: GroupChatXmpp,
    private val messagesXmpp: ChatMessageListener,
    private val messagesRepository: MessageRepository,
    private val notificationInteractor: NotificationInteractor
) {

    /**
     * Hot stream with no replay: only subscribers present when a message is emitted receive it.
     */
    private val newMessagesProcessor = PublishProcessor.create<ChatMessage>()
    /**
     * Emits a message only after its new delivery status was saved.
     */
    private val outgoingMessagesProcessor = PublishProcessor.create<ChatMessage>()
    /**
     * Chat currently on screen; incoming messages for it get no notification, and null means every
     * newly stored message notifies.
     */
    private var currentChatId: XmppAddress? = null
    private var started = false

    private fun deliverMessage(chatMessage: ChatMessage, deliveryStatus: Int) {
        messagesRepository
            .updateMessageStatus(chatMessage, deliveryStatus)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ saved, error ->
                if (saved == true) {
                    outgoingMessagesProcessor.onNext(chatMessage)
                }
                if(error != null) {
                    Timber.e(error)
                }
            })
    }

    fun subscribe() {
        // Guards against wiring the sources twice, which would process each message twice.
        if (started) return
        messagesXmpp.incomingMessages
            .doOnNext { incomingMessage ->
                if (incomingMessage.isIncoming) {
                    messagesRepository.addMessage(incomingMessage)
                        .doOnSuccess { messageAdded ->
                            if (messageAdded) {
                                newMessagesProcessor.onNext(incomingMessage)
                                // A notification needs both addMessage reporting true and the
                                // message belonging to a chat other than the current one.
                                if (incomingMessage.remoteChatId != currentChatId) {
                                    notificationInteractor.notifyContactMessage(incomingMessage)
                                }
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { error -> Timber.e(error) })
                } else {
                    newMessagesProcessor.onNext(incomingMessage)
                }
            }
            .subscribe()

        messagesXmpp.outgoingMessages
            .doOnNext { messageSent ->
                deliverMessage(messageSent, 2)
            }
            .subscribe()

        groupChatXmpp.getChatMessages()
            .doOnNext { incomingMessage ->
                if (incomingMessage.isIncoming) {
                    messagesRepository.addMessage(incomingMessage)
                        .doOnSuccess { messageAdded ->
                            if (messageAdded) {
                                newMessagesProcessor.onNext(incomingMessage)
                                if (incomingMessage.remoteChatId != currentChatId) {
                                    // Group messages use notifyNewMessage, which looks up the
                                    // group as well as the author.
                                    notificationInteractor.notifyNewMessage(incomingMessage)
                                }
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { error -> Timber.e(error) })
                } else {
                    newMessagesProcessor.onNext(incomingMessage)
                }
            }
            .subscribe()

        // Set only after all three subscriptions are made.
        started = true
    }

    fun observeNewMessages(remoteChatId: XmppAddress): Flowable<ChatMessage> {
        return newMessagesProcessor.filter { chatMessage -> chatMessage.remoteChatId == remoteChatId }
    }

    fun sendMessage(message: ChatMessage): Single<Boolean> {
        return messagesRepository.sendMessage(message)
    }

    fun sendText(remoteChatId: XmppAddress, text: String) {
        // With no current user the text is dropped without any error.
        val ownChatId = chatConnection.currentUser
        if (ownChatId != null) {
            val message = PlainChatMessage.PlainBuilder().apply {
                setText(text)
                generateId()
                setLocalChatId(ownChatId)
                setAuthor(ownChatId)
                setTo(remoteChatId)
            }.build()

            // The Single is subscribed here and its result is not returned to the caller.
            sendMessage(message)
                .subscribeOn(Schedulers.io())
                .subscribeLogErrors()
        }
    }

    fun setCurrentChatId(chatId: XmppAddress?) {
        currentChatId = chatId
    }

    fun getMessagesPage(
        conversation: MessageRef,
        page: ChatMessagePage?
    ): Single<ChatMessagePage> {
        return messagesRepository.getMessagesPage(conversation, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

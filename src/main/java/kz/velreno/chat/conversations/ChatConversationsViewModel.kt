/*
 * Drives the chat list screen by streaming the conversation list and the connection state into
 * bindable fields, turning that state into a status line, and routing taps to the message or
 * contacts screens. Loading hinges on the contacts permission. Each pause re-checks it and, when
 * held, restarts both streams, while a denied request only raises the missing-permission flag.
 * Stream subscriptions live in their own composite, which is cleared on each reload and disposed
 * on destroy.
 */
package kz.velreno.chat.conversations

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import kz.velreno.R
import kz.velreno.util.bundleOf
import kz.velreno.connectivity.ConnectivityChecker
import kz.velreno.chat.connection.ChatController
import kz.velreno.chat.connection.state.ChatState
import kz.velreno.chat.interactor.ChatRoleInteractor
import kz.velreno.chat.model.MessageRef
import kz.velreno.chat.message.ChatMessage
import kz.velreno.chat.message.PlainChatMessage
import kz.velreno.core.settings.StringProvider
import kz.velreno.contacts.ContactsRepository
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.events.EventBus
import kz.velreno.events.model.NetworkConnectedEvent
import kz.velreno.events.model.NetworkDisconnectedEvent
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router

class ChatConversationsViewModel(
    private val connectionManager: ChatController,
    private val conversationsInteractor: ChatRoleInteractor,
    private val eventBus: EventBus,
    private val networkStatus: ConnectivityChecker,
    private val phoneBookContactsProvider: ContactsRepository,
    private val permissions: PermissionChecker,
    private val resources: StringProvider,
    private val router: Router
) : BasePresenter<BaseView>() {

    val loadingState = SelectionCounter()

    val connectionStatusText = ObservableField<String>()

    val emptyState = ObservableBoolean()

    val emptyMessage = ObservableField<CharSequence>()

    val conversations = ObservableField<List<MessageRef>>()

    val permissionMissing = ObservableBoolean()

    private val disposables = CompositeDisposable()

    /**
     * Last state seen from the controller; it starts as Closed until the first status arrives.
     */
    private var connectionState: ChatState = ChatState.Closed

    private fun loadChats() {
        permissionMissing.set(false)
        // Dropping earlier subscriptions first keeps repeated pauses or permission grants from
        // stacking duplicate listeners.
        disposables.clear()
        observeConnection()
        observeConversations()
    }

    private fun observeConnection() {
        disposables.add(
            connectionManager.statuses.subscribe {
                connectionState = it
                updateConnectionStatusText()
            }
        )
    }

    private fun observeConversations() {
        disposables.add(
            conversationsInteractor.observeChats().subscribe { conversationList ->
                emptyState.set(conversationList.isEmpty())
                // Binds a copy of the emitted list, so later changes to the source collection
                // don't reach the bound field.
                conversations.set(conversationList.toList())
            }
        )
    }

    /**
     * Connected clears the text and idle shows the connecting label. Any other state shows the
     * waiting label only while the device has no network; otherwise the previous text stays.
     */
    private fun updateConnectionStatusText() {
        if (connectionState.isConnected) {
            connectionStatusText.set(null)
        } else if (connectionState.isIdle) {
            connectionStatusText.set(resources.getString(R.string.message_connecting))
        } else if (!networkStatus.isConnected()) {
            connectionStatusText.set(resources.getString(R.string.label_waiting_network))
        }
    }

    fun openConversation(conversation: MessageRef) {
        // Conversations without a remote chat id are ignored and no navigation happens.
        conversation.remoteItem.chatId?.let {
            router.navigate(
                "chat_messages",
                bundleOf("chatMessagesRemoteChatId" to it)
            )
        }
    }

    fun requestContactsPermission() {
        // Errors go to the empty handler, leaving the flag and the list unchanged.
        lifecycleDisposables.add(
            phoneBookContactsProvider.observeContactsAvailable().subscribe(
                { granted ->
                    if (granted) loadChats() else permissionMissing.set(true)
                },
                { }
            )
        )
    }

    fun openContacts() {
        router.navigate("chat_contacts")
    }

    override fun onDestroy() {
        super.onDestroy()
        // After disposal the composite holds no subscriptions, and RxJava disposes anything added
        // to it afterwards right away.
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()

        // Network changes re-run the status text logic, since the waiting label depends on
        // connectivity as well as on chat state.
        lifecycleDisposables.add(eventBus.subscribeAction(NetworkConnectedEvent::class) { updateConnectionStatusText() })
        lifecycleDisposables.add(eventBus.subscribeAction(NetworkDisconnectedEvent::class) { updateConnectionStatusText() })

        // Flag and load follow the permission as it stands at each pause. With the permission already held, the
        // phone book loads here, as after the permission request.
        permissionMissing.set(!permissions.hasContactsPermission())
        if (permissions.hasContactsPermission()) {
            phoneBookContactsProvider.invalidate()
            loadChats()
        }
    }

    /**
     * Only plain messages get black; any other type, or null, gets the accent color.
     */
    fun getItemColor(message: ChatMessage?): Int {
        return if (message is PlainChatMessage) R.color.black
        else R.color.colorAccent
    }

    init {
        // The empty-list text carries the chat icon, tinted and sized to 20 by 20.
        emptyMessage.set(
            resources.getStyledText(
                R.string.message_chat_list_empty,
                null,
                arrayOf(resources.getSizedTintedDrawable(R.drawable.ic_chat, R.color.textColorSubtleDark, 20f, 20f))
            )
        )
    }
}

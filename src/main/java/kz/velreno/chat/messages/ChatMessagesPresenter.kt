/*
 * Drives the message screen for one chat address and exposes observable fields and bindable
 * getters to a data-binding layout. onPause reads any pending arguments and resets all state when
 * the chat address changes. It then calls initChat, which subscribes to the contact or group info,
 * connection statuses, new messages and, for one-to-one chats, presence. onResume calls
 * loadConversation to fetch the conversation reference; that reference unlocks loading the first
 * message page, and later pages come through reloadMessages. Every Rx subscription goes into one
 * CompositeDisposable, which is cleared on chat change and on destroy.
 */
package kz.velreno.chat.messages

import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kz.velreno.BR
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.bundleOf
import kz.velreno.chat.connection.ChatController
import kz.velreno.chat.connection.state.ChatState
import kz.velreno.chat.model.ChatEvent
import kz.velreno.chat.model.ChatListItem
import kz.velreno.chat.model.ChatMessagePage
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.GroupChat
import kz.velreno.chat.model.MessageRef
import kz.velreno.chat.model.XmppAddress
import kz.velreno.chat.message.ChatMessage
import kz.velreno.chat.interactor.ChatRoleInteractor
import kz.velreno.chat.interactor.ContactUpdateManager
import kz.velreno.chat.interactor.GroupChatManager
import kz.velreno.chat.interactor.MessagesInteractor
import kz.velreno.chat.interactor.MoneyTransferInteractor
import kz.velreno.chat.interactor.PresenceInteractor
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.AnalyticsPrefs
import kz.velreno.core.settings.StringProvider
import kz.velreno.events.EventBus
import kz.velreno.events.model.EventConnectionClosedOnError
import kz.velreno.events.model.EventConnectionEstablished
import kz.velreno.contacts.item.ChatMessageItemViewModel
import kz.velreno.premiere.ticket.MoneyTransferPresenter
import kz.velreno.datetime.DateFormatter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.connectivity.ConnectivityChecker
import kz.velreno.platform.time.Chronometer

/**
 * Acts as the router's back-press hook: handleBackPress returns true only after sending the user
 * back to the conversations screen.
 */
class ChatMessagesPresenter(
    private val analyticsPrefs: AnalyticsPrefs,
    api: RequestExecutor,
    private val chronometer: Chronometer,
    private val connectionManager: ChatController,
    private val contactsInteractor: ContactUpdateManager,
    private val conversationsInteractor: ChatRoleInteractor,
    private val dateFormatter: DateFormatter,
    private val groupChatInteractor: GroupChatManager,
    private val messagesInteractor: MessagesInteractor,
    private val presenceInteractor: PresenceInteractor,
    private val eventBus: EventBus,
    moneyTransferInteractor: MoneyTransferInteractor,
    private val networkStatus: ConnectivityChecker,
    private val res: StringProvider,
    private val router: Router
) : BasePresenter<BaseView>(), ChatItem, BackPressHandler {

    /**
     * Must be assigned before a reset page load or resetController runs, or reading this lateinit
     * property throws.
     */
    lateinit var controller: ChatMessagesFragment

    /**
     * Stays null until onPause finds an argument; every loader returns early while it is null.
     */
    private var chat: XmppAddress? = null
    /**
     * Set only by loadConversation; both page loaders return at once while it is null.
     */
    private var chatInfo: MessageRef? = null
    private var presence: ChatEvent? = null
    /**
     * Paging cursor: null means start from the first page, and a page with isLast stops further
     * loading.
     */
    private var messagesPage: ChatMessagePage? = null
    /**
     * Shared by both page loaders, so a request made while another is running is dropped, not
     * queued.
     */
    private var loadingInProgress: Boolean = false
    /**
     * Starts as Closed, so isConnected is false until statuses emits.
     */
    private var connectionStatus: ChatState = ChatState.Closed
    private var openedFromGroupCreation: Boolean = false

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Kept apart from the composite so each reconnect can remove, and thereby dispose, the
     * previous group subscription before subscribing again.
     */
    private var groupInfoDisposable: Disposable? = null

    val inputText: ObservableField<String> = ObservableField("")
    // 1 while the input is empty in a one-to-one chat, 0 otherwise
    val sendEnabled: ObservableInt = ObservableInt(1)
    val messageList: MessageListStore = MessageListStore(chronometer)
    val progressState: ObservableBoolean = ObservableBoolean()
    val statusText: ObservableField<String> = ObservableField()
    val chatItem: ObservableField<ChatListItem> = ObservableField()

    /**
     * Every edit of the input re-runs updateSendEnabled, which also refreshes sendButtonColor.
     */
    init {
        inputText.onPropertyChanged { updateSendEnabled() }
    }

    val isConnected: Boolean
        /**
         * Exposed to bindings as BR.connected, which onConnectionStatusUpdated notifies.
         */
        @Bindable get() = connectionStatus.isConnected

    private fun updateSubtitle() {
        // For a group, a member count of zero leaves the previous status text in place. For a
        // one-to-one chat, bare presence shows online, presence carrying extra info shows the
        // last-seen time, and anything else clears the text.
        if (isGroupChat()) {
            (chatItem.get() as GroupChat?)?.let { chat ->
                if (chat.memberCount > 0) {
                    statusText.set(res.getFormattedString(R.string.label_members_count, chat.memberCount.toString()))
                }
            }
        } else {
            when (val info = presence) {
                is ChatEvent.ChatEventBare -> statusText.set(res.getString(R.string.label_online))
                is ChatEvent.ChatEventWithInfo -> {
                    val chatInfo = info.extra
                    if (chatInfo != null) {
                        statusText.set(dateFormatter.formatLastActivity(chatInfo.lastSeen))
                    } else {
                        statusText.set(null)
                    }
                }
                else -> statusText.set(null)
            }
        }
    }

    val sendButtonColor: Int
        /**
         * For example, while connected, input "hi" gives colorAccent and input "  " gives
         * inactive; while disconnected the result is always inactive.
         */
        @Bindable get() {
            // Computed on each read, so it is refreshed through notifyPropertyChanged from both
            // updateSendEnabled and onConnectionStatusUpdated.
            val canSend = isConnected && !inputText.get().isNullOrBlank()
            return if (canSend) R.color.colorAccent else R.color.inactive
        }

    fun openMoneyTransfer() {
        // Does nothing before a chat is known; passes the numeric id and a source tag to the
        // transfer form.
        chat?.let {
            router.navigate("money_transfer_form", MoneyTransferPresenter.createArguments(it.getNumericId(), "chat_messages"))
        }
    }

    override fun handleBackPress(isHardware: Boolean): Boolean {
        if (openedFromGroupCreation) {
            router.backTo("chat_conversations")
            return true
        }
        return false
    }

    private fun resetState() {
        // Keeps inputText and openedFromGroupCreation; the new chat address is assigned by the
        // caller afterwards.
        disposables.clear()
        messagesPage = null
        presence = null
        chatInfo = null
        chat = null
        connectionStatus = ChatState.Closed
        loadingInProgress = false
        chatItem.set(null)
        progressState.set(false)
    }

    private fun setChatItem(item: ChatListItem) {
        chatItem.set(item)
    }

    private fun initChat() {
        // loadChatInfo and observeChat both read chat, so chat must already hold the new address
        // here.
        loadChatInfo()
        observeChat()
        messagesInteractor.setCurrentChatId(chat)
    }

    private fun loadChatInfo() {
        val chatId = chat
        if (chatId != null) {
            if (isGroupChat()) {
                // Without this removal, each reconnect would stack another group-info
                // subscription.
                groupInfoDisposable?.let { disposables.remove(it) }
                val subscription = groupChatInteractor.observeGroups(chatId).subscribe({
                    setChatItem(it)
                    updateStatusText()
                }, ErrorLogger)
                groupInfoDisposable = subscription
                disposables.add(subscription)
            } else {
                disposables.add(contactsInteractor.observeContact(chatId, true)
                    .subscribe {
                        setChatItem(it)
                    })
            }
        }
    }

    private fun isGroupChat(): Boolean = chat?.isConference() ?: false

    private fun updateSendEnabled() {
        val text = inputText.get()
        // For example, a group chat with empty input gives enabled = true, so sendEnabled becomes
        // 0.
        val enabled = !(text.isNullOrBlank() && !isGroupChat())
        sendEnabled.set(if (enabled) 0 else 1)
        notifyPropertyChanged(BR.sendButtonColor)
    }

    private fun observeChat() {
        val chatId = chat
        if (chatId != null) {
            // Each connected status reloads group info for groups or re-enters presence for
            // contacts, so both recover after a reconnect.
            disposables.add(connectionManager.statuses
                .subscribe { status ->
                    connectionStatus = status
                    onConnectionStatusUpdated()
                    if (status.isConnected) {
                        if (isGroupChat()) {
                            loadChatInfo()
                        } else {
                            presenceInteractor.enterChat(chatId)
                        }
                    }
                })

            disposables.add(messagesInteractor.observeNewMessages(chatId)
                .subscribe {
                    handleMessage(it)
                })

            if (!isGroupChat()) {
                disposables.add(presenceInteractor.observePresence(chatId)
                    .subscribe {
                        presence = it
                        updateStatusText()
                    })
            }
        }
    }

    /**
     * Runs on every resume. A result holding a value stores it as chatInfo and merges the first
     * page; a result without a value only sets progressState; an error is logged.
     */
    private fun loadConversation() {
        val chatId = chat
        if (chatId != null) {
            disposables.add(conversationsInteractor.loadChat(chatId)
                .subscribe { chat, error ->
                    if (chat != null) {
                        if (chat.value != null) {
                            chatInfo = chat.value
                            loadInitialMessages()
                        } else {
                            progressState.set(true)
                        }
                    } else {
                        timber.log.Timber.e(error)
                    }
                })
        }
    }

    /**
     * When reset is true, the cursor is cleared so the first page replaces the list; otherwise the
     * next page after the cursor is appended.
     */
    private fun loadMessages(reset: Boolean) {
        val chatInfo = chatInfo ?: return
        if (!loadingInProgress) {
            if (reset) {
                messagesPage = null
            }
            // True both when no page is loaded yet (null) and when the last page was not final.
            if (messagesPage?.isLast != true) {
                loadingInProgress = true
                disposables.add(messagesInteractor.getMessagesPage(chatInfo, messagesPage)
                    .subscribe { page, error ->
                        if (page != null) {
                            messagesPage = page
                            if (reset) {
                                setMessages(page.messages)
                                // Only the reset path hides the loading indicator.
                                controller.hideLoading()
                            } else {
                                appendMessages(page.messages)
                            }
                            progressState.set(true)
                        } else {
                            error?.let { timber.log.Timber.e(it) }
                        }
                        // Cleared on success and on error alike, so a failed request does not
                        // block later loads.
                        loadingInProgress = false
                    })
            }
        }
    }

    private fun loadInitialMessages() {
        // Always fetches the first page but keeps an existing cursor, so a resume does not rewind
        // paging; the fetched items are merged in rather than replacing the list.
        val chatInfo = chatInfo ?: return
        if (!loadingInProgress) {
            loadingInProgress = true
            disposables.add(messagesInteractor.getMessagesPage(chatInfo, null)
                .subscribe { page, error ->
                    if (page != null) {
                        if (messagesPage == null) {
                            messagesPage = page
                        }
                        mergeMessages(page.messages)
                        progressState.set(true)
                    } else {
                        error?.let { timber.log.Timber.e(it) }
                    }
                    loadingInProgress = false
                })
        }
    }

    private fun onConnectionStatusUpdated() {
        // Both bindable getters depend on connectionStatus, so both are notified before the status
        // text is recomputed.
        notifyPropertyChanged(BR.sendButtonColor)
        notifyPropertyChanged(BR.connected)
        updateStatusText()
    }

    fun reloadMessages() {
        // Loads the page after the current cursor, never a reset.
        loadMessages(false)
    }

    fun resetController() {
        controller.scrollToTop()
    }

    /**
     * Strips leading and trailing characters with code at or below a space, so control characters
     * go as well as spaces.
     */
    private fun getTrimmedInput(): String? = inputText.get()?.trim { it <= ' ' }

    fun sendMessage() {
        val text = getTrimmedInput()
        val jid = chat

        if (text != null && jid != null) {
            if (text.isBlank()) return

            // Clearing the input also fires the inputText listener, which disables sending again.
            inputText.set("")
            messagesInteractor.sendText(jid, text)

            // Records only the first sent message.
            if (!analyticsPrefs.isChatMessageSent) {
                analyticsPrefs.setChatMessageSent(true)
            }
        }
    }

    fun openChatDetails() {
        chat?.let {
            router.navigate("chat_contact_details", bundleOf("chatId" to it))
        }
    }

    private fun handleMessage(message: ChatMessage) {
        val item = ChatMessageItemViewModel(message)
        if (message.isIncoming) {
            // Incoming items are added at once; their contact fills in later and triggers a
            // redraw.
            disposables.add(contactsInteractor.observeContact(message.author)
                .subscribe {
                    item.contact = it
                    messageList.notifyChange()
                })
        }
        messageList.addNewMessage(item)
    }

    private fun setMessages(messages: List<ChatMessage>) {
        messageList.replaceMessages(toViewModels(messages))
    }

    private fun mergeMessages(messages: List<ChatMessage>) {
        val existingMessages = messageList.getMessages()
        // The page items not shown yet go in front of those already shown (which stay); nothing is
        // passed on when the page holds no new ones.
        val newMessages = toViewModels(messages) - existingMessages
        if (newMessages.isNotEmpty()) {
            messageList.prependMessages(newMessages)
        }
    }

    private fun appendMessages(messages: List<ChatMessage>) {
        messageList.appendMessages(toViewModels(messages))
    }

    /**
     * Each call also adds a subscription to disposables that lives until the next reset or
     * destroy.
     */
    private fun toViewModels(messages: List<ChatMessage>): List<ChatMessageItemViewModel> {
        val items = messages.map { ChatMessageItemViewModel(it) }
        val editedMessages = items.filter { it.isEdited() }
        // Authors are attached once the contacts of all filtered messages have arrived
        disposables.add(Flowable.zip(editedMessages.map { contactsInteractor.observeContact(it.chatMessage.author) }, ContactsMapper)
            .subscribe { contacts ->
                contacts.forEachIndexed { index, contact ->
                    editedMessages[index].contact = contact
                }
                messageList.notifyChange()
            })
        return items
    }

    private fun updateStatusText() {
        // Checks run in order: no network wins over any connection state. If the connection is
        // neither connected nor idle, the text is left unchanged.
        when {
            !networkStatus.isConnected() -> statusText.set(res.getString(R.string.label_waiting_network))
            connectionStatus.isConnected -> updateSubtitle()
            connectionStatus.isIdle -> statusText.set(res.getString(R.string.message_connecting))
        }
    }

    fun goBack() {
        router.back()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also clears the current chat id so the messages interactor no longer treats this chat as
        // open.
        disposables.clear()
        messagesInteractor.setCurrentChatId(null)
    }

    override fun onShow() {
        super.onShow()
        // Re-enters presence each time the screen is shown again.
        chat?.let(presenceInteractor::enterChat)
    }

    override fun onPause() {
        super.onPause()
        var newChat: XmppAddress? = null
        // The block runs only while arguments are pending, so a repeat pause keeps the current
        // chat.
        ifArgsPending { args ->
            newChat = args.getParcelable("chatMessagesRemoteChatId")
            openedFromGroupCreation = args.getBoolean("fromGroupCreation")
        }

        // With no chat known and none passed in, the screen closes without subscribing to
        // anything.
        if (chat == null && newChat == null) {
            router.back()
            return
        }

        // Connection events from the bus refresh the connection-dependent bindings and status
        // text.
        lifecycleDisposables.add(eventBus.subscribeAction(EventConnectionEstablished::class) { onConnectionStatusUpdated() })
        lifecycleDisposables.add(eventBus.subscribeAction(EventConnectionClosedOnError::class) { onConnectionStatusUpdated() })

        // Reopening the same chat keeps its loaded messages and cursor.
        if (newChat != null && newChat != chat) {
            resetState()
            chat = newChat
        }

        initChat()
        updateSendEnabled()
    }

    override fun onResume() {
        super.onResume()
        loadConversation()
    }

    /**
     * Zip hands results as an untyped array in source order, so index i matches editedMessages[i].
     */
    private object ContactsMapper : Function<Array<Any>, List<Contact>> {
        override fun apply(contacts: Array<Any>): List<Contact> {
            return contacts.map { it as Contact }
        }
    }

    /**
     * Logs failures of the group-info subscription.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            timber.log.Timber.e(error)
        }
    }
}

/*
 * Tracks XMPP multi-user chat rooms on whichever connection the status stream reports as up, and
 * turns invitations, room lookups and room messages into Rx streams. Each Connected status stores
 * the local address and the room manager, and registers this object for invitations. Any other
 * status clears both and emits false on the join signal. Invitations, createGroupChat and
 * joinGroups all join rooms with this object as message listener, so processMessage receives the
 * messages of every joined room. getGroupChat waits for the first join signal before it queries a
 * room, and getMucMembers resolves room affiliates to locally stored contacts.
 */
package kz.velreno.chat.xmpp

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import kz.velreno.util.LoggingSingleObserver
import kz.velreno.util.ValueHolder
import kz.velreno.chat.db.bundle.ContactBundle
import kz.velreno.chat.model.ChatSource
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.GroupChat
import kz.velreno.chat.model.XmppAddress
import kz.velreno.chat.message.ChatMessage
import kz.velreno.chat.repository.ContactRepository
import kz.velreno.chat.connection.ChatConnection
import kz.velreno.chat.connection.state.ChatState
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.MessageListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.muc.InvitationListener
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jivesoftware.smackx.muc.RoomInfo
import org.jivesoftware.smackx.muc.packet.MUCUser
import org.jivesoftware.smackx.xdata.Form
import org.jivesoftware.smackx.xdata.FormField
import org.jxmpp.jid.EntityJid
import org.jxmpp.jid.parts.Resourcepart

class GroupChatXmpp(
        connection: ChatConnection,
        private val contactsRepository: ContactRepository
) : InvitationListener, MessageListener {

    /**
     * Gets one GroupSource per accepted invitation; PublishProcessor keeps no history, so events
     * emitted before a subscriber arrives are lost to it.
     */
    private val groupChatEvents = PublishProcessor.create<ChatSource>()
    private val chatMessages = PublishProcessor.create<ChatMessage>()
    /**
     * Join signal read by getGroupChat: true once joinGroups finishes, false on every
     * non-Connected status.
     */
    private val initialJoinProcessor = PublishProcessor.create<Boolean>()

    /**
     * Set together with mucManager on Connected and cleared together otherwise; the public methods
     * treat either being null as not connected.
     */
    private var localChatId: XmppAddress? = null
    private var mucManager: MultiUserChatManager? = null
    /**
     * Set only by joinGroups, so getGroupChat calls subscribed after the true signal can proceed
     * without waiting for another one.
     */
    private var joined = false

    init {
        // Every status updates the stored state; errors from the status stream are only logged.
        connection.statuses.subscribe({
            if (it is ChatState.Connected) {
                setupMucManager(it.chatId, it.connection)
            } else {
                resetState()
            }
        }, { timber.log.Timber.e(it) })
    }

    private fun resetState() {
        localChatId = null
        mucManager = null
        joined = false
        // Emitting false also releases any getGroupChat call still waiting, because it takes the
        // first signal whether it is true or false.
        initialJoinProcessor.onNext(false)
    }

    private fun fillRoomConfigForm(
            chat: MultiUserChat,
            localChatId: XmppAddress,
            group: GroupChat
    ): Form {
        // The answer form starts from the server's configuration form. Every visible field with a
        // variable first gets its default, and the answers below then override those defaults.
        val configForm = chat.configurationForm.createAnswerForm()
        configForm.fields.forEach {
            if ((it.type !== FormField.Type.hidden)
                    && (it.variable != null)
            ) {
                configForm.setDefaultAnswer(it.variable)
            }
        }
        configForm.setAnswer("muc#roomconfig_roomname", group.title)
        configForm.setAnswer("muc#roomconfig_allowinvites", true)
        configForm.setAnswer("muc#roomconfig_publicroom", false)
        configForm.setAnswer("muc#roomconfig_persistentroom", true)
        configForm.setAnswer("muc#roomconfig_changesubject", true)
        configForm.setAnswer("muc#roomconfig_enablelogging", true)
        // This answer is list-valued, so the limit of 100 is passed as a one-element list holding
        // the string.
        configForm.setAnswer("muc#roomconfig_maxusers", listOf(100.toString()))
        configForm.setAnswer("muc#roomconfig_membersonly", true)
        // The local bare JID is named room owner.
        configForm.setAnswer("muc#roomconfig_roomowners", listOf(localChatId.toBareJid().toString()))
        return configForm
    }

    /**
     * Resolves each affiliate that has an entity JID to a locally stored contact. Affiliates for
     * which the repository gives null or an empty holder are dropped, and an empty affiliate list
     * yields an empty list instead of zipping no sources.
     */
    private fun getMucMembers(chat: MultiUserChat): Single<List<Contact>> {
        return Single.fromCallable {
            // This is a set union, so an address listed under several affiliations counts once;
            // the three lists are fetched only when the Single is subscribed.
            chat.members union chat.admins union chat.owners
        }.flatMap { affiliates ->
            affiliates
                    .mapNotNull { affiliate ->
                        affiliate.jid.asEntityJidIfPossible()
                    }
                    .mapNotNull { entity ->
                        contactsRepository.loadLocalContact(
                                XmppAddress.ofEntity(entity)
                        )
                    }
                    .takeIf { it.isNotEmpty() }
                    ?.let { Single.zip(it) { memberOptionals ->
                        memberOptionals
                                .mapNotNull { (it as ValueHolder<ContactBundle>).value?.toContact() }
                    } } ?: Single.just(emptyList())
        }
    }

    /**
     * Called on each Connected status; it stores the address and manager that every other method
     * checks before doing anything.
     */
    private fun setupMucManager(
            localChatId: XmppAddress,
            connection: AbstractXMPPConnection
    ) {
        val manager = MultiUserChatManager.getInstanceFor(connection)
        manager.addInvitationListener(this)
        this.localChatId = localChatId
        mucManager = manager
    }

    /**
     * The blocking join runs on subscription, using the address's resource part as nickname; the
     * listener then routes room messages to processMessage. Without a local address it returns an
     * error.
     */
    private fun joinRoom(chat: MultiUserChat) = localChatId?.let { localChatId ->
        Completable.fromRunnable {
            chat.join(localChatId.toResourcePart())
            chat.addMessageListener(this)
        }
    } ?: Completable.error(RuntimeException("Cannot join room: localChatId is null"))

    override fun invitationReceived(
            xmppConnection: XMPPConnection, room: MultiUserChat, inviter: EntityJid,
            reason: String?, password: String?, message: Message, invitation: MUCUser.Invite
    ) {
        // The join and the member lookup run on the io scheduler, not on the thread delivering the
        // invitation. The event is emitted only if both succeed, and failures go to the logging
        // observer.
        joinRoom(room)
                .andThen(getMucMembers(room))
                .subscribeOn(Schedulers.io())
                .doOnSuccess { members ->
                    groupChatEvents.onNext(ChatSource.GroupSource(
                            GroupChat(
                                    chatId = XmppAddress.ofEntity(room.room),
                                    title = room.subject,
                                    members = members
                            )
                    ))
                }
                .subscribe(LoggingSingleObserver("GroupChatXmpp.getMucMembers"))
    }

    /**
     * Creates the room with the local username as nickname, submits the filled form, invites each
     * member that has an address, sets the subject, then joins through joinRoom. Fails at once
     * when mucManager or localChatId is null.
     */
    fun createGroupChat(group: GroupChat): Completable {
        return mucManager?.let { multiUserChatManager ->
            localChatId?.let { localChatId ->
                Single.fromCallable {
                    val nickname = Resourcepart.from(localChatId.username)
                    multiUserChatManager.getMultiUserChat(group.chatId.toBareJid())
                            .apply {
                                create(nickname)
                                sendConfigurationForm(
                                        fillRoomConfigForm(
                                                this, localChatId, group
                                        )
                                )
                                group.members
                                        .mapNotNull { it.chatId }
                                        .forEach {
                                            invite(it.toBareJid(), "")
                                        }
                                changeSubject(group.title)
                            }

                }.flatMapCompletable(this::joinRoom)
            } ?: Completable.error(RuntimeException("Cannot create group chat: localChatId is null"))
        } ?: Completable.error(RuntimeException("Cannot create group chat: mucManager is null"))
    }

    fun getGroupChatEvents(): Flowable<ChatSource> = groupChatEvents

    /**
     * Example: if this is called before any joinGroups, the returned Single waits. When joinGroups
     * emits true, the room info and member lookups run together on io and are zipped. Without a
     * room manager the result is a holder of null.
     */
    fun getGroupChat(
            chatId: XmppAddress
    ): Single<ValueHolder<GroupChat?>> = mucManager?.let { multiUserChatManager ->
        val chat = multiUserChatManager.getMultiUserChat(chatId.toBareJid())
        val infos = Single
                .fromCallable {
                    multiUserChatManager.getRoomInfo(chat.room)
                }
                .subscribeOn(Schedulers.io())
        val members = getMucMembers(chat).subscribeOn(Schedulers.io())
        // joined is read when the returned Single is subscribed, not when getGroupChat is called.
        Single.zip(infos, members,
                BiFunction<RoomInfo, List<Contact>, ValueHolder<GroupChat?>> { info, members ->
                    ValueHolder(GroupChat(
                            chatId = chatId,
                            title = info.subject,
                            members = members
                    ))
                })
                .let { request ->
                    // Until the groups have been joined, wait for the first join signal
                    initialJoinProcessor
                            .mergeWith(Flowable.defer<Boolean> {
                                // Covers subscriptions made after joinGroups already emitted true,
                                // which the processor would not replay.
                                if (joined) Flowable.just(true) else Flowable.empty<Boolean>()
                            })
                            .firstOrError()
                            .flatMap { request }
                }
    } ?: Single.just(ValueHolder(null))

    /**
     * Emits the messages that processMessage converts.
     */
    fun getChatMessages(): Flowable<ChatMessage> = chatMessages

    override fun processMessage(message: Message) {
        timber.log.Timber.d("Message from ${message.from}")
        // A message is dropped when there is no local address or no body, or when fromStanza
        // returns null.
        localChatId?.let { localChatId ->
            message.body?.let { body -> ChatMessage.fromStanza(localChatId, message)
                    ?.let(chatMessages::onNext) }
            message.subject
        }
    }

    /**
     * The listener is added before each join. Rooms are joined one after another on the
     * subscribing thread, and the first failing join stops the rest and skips the join signal.
     * Completes without joining when not connected.
     */
    fun joinGroups(
            groups: List<GroupChat>
    ): Completable = localChatId?.let { localChatId ->
        mucManager?.let { multiUserChatManager ->
            val nickname = localChatId.toResourcePart()
            Completable.fromRunnable {
                groups.forEach { group ->
                    multiUserChatManager.getMultiUserChat(
                            group.chatId.toBareJid()
                    ).apply {
                        addMessageListener(this@GroupChatXmpp)
                        join(nickname)
                    }
                }
                // Rechecked because a disconnect may clear the address while the joins run; in
                // that case joined and the signal are left untouched.
                if (this@GroupChatXmpp.localChatId != null) {
                    joined = true
                    initialJoinProcessor.onNext(true)
                }
            }
        }
    } ?: Completable.complete()
}

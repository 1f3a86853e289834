/*
 * Presents the details of one chat, either a group conference or a single contact, through
 * observable fields used by data binding. On pause it reads a saved bundle. A "chatId" address
 * there starts Rx subscriptions, which are collected in a composite that onDestroy clears, and a
 * bundle without one navigates back. Conference ids feed group info, a member-count subtitle and a
 * member list with the current user moved to the top. Other ids feed the contact record and a
 * subtitle built from presence. Call taps go to the phone dialer and member taps go to the router.
 */
package kz.velreno.presentation.chat.contacts.details

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kz.velreno.R
import kz.velreno.common.extensions.mapMutable
import kz.velreno.util.bundleOf
import kz.velreno.common.util.runSafely
import kz.velreno.chat.interactor.ContactUpdateManager
import kz.velreno.chat.interactor.GroupChatManager
import kz.velreno.chat.interactor.PresenceInteractor
import kz.velreno.chat.model.ChatEvent
import kz.velreno.chat.model.ChatListItem
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.GroupChat
import kz.velreno.chat.model.XmppAddress
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.dialer.PhoneDialer
import kz.velreno.datetime.DateFormatter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.contacts.contract.ContactsCallbacks
import kz.velreno.contacts.item.ContactItemViewModel
import kz.velreno.router.Router

class ContactDetailsPresenter(
        private val contactsInteractor: ContactUpdateManager,
        private val dateFormatter: DateFormatter,
        private val groupChatInteractor: GroupChatManager,
        private val phone: PhoneDialer,
        private val presenceInteractor: PresenceInteractor,
        private val res: StringProvider,
        private val router: Router,
        private val userInteractor: UserProfileService
) : BasePresenter<BaseView>(), ContactsCallbacks {

    /**
     * Nothing in this presenter ever sets this field.
     */
    override val title = ObservableField<String>()
    /**
     * Holds a GroupChat or a Contact depending on which branch loadContact took, so readers check
     * the type before using it.
     */
    val remoteEntity = ObservableField<ChatListItem>()
    val subtitle = ObservableField<String>()
    /**
     * Set to true on each group emission and never for single contacts.
     */
    val membersLoaded = ObservableBoolean()
    val members = ObservableField<List<ContactItemViewModel>>()

    private val disposables = CompositeDisposable()

    /**
     * Null before anything has loaded, and null when the entity is a group.
     */
    val contactPhoneNumber: String?
        get() {
            val entity = remoteEntity.get() ?: return null
            return if (entity is Contact) entity.phoneNumber else null
        }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Does nothing for groups or before the entity has arrived.
     */
    fun onCallClicked() {
        val entity = remoteEntity.get()
        if (entity is Contact) {
            phone.dial(entity.phoneNumber)
        }
    }

    fun goBack() {
        router.back()
    }

    override fun onPause() {
        super.onPause()
        runSafely {
            val bundle = consumeSavedBundle()
            // With no bundle, nothing is loaded and the view stays where it is.
            if (bundle != null) {
                val chatId = bundle.getParcelable<XmppAddress>("chatId")
                if (chatId != null) {
                    loadContact(chatId)
                } else {
                    router.back()
                }
            }
        }
    }

    private fun loadContact(chatId: XmppAddress) {
        // Conference addresses take the group branch, and every other address is treated as a
        // single contact.
        if (chatId.isConference()) {
            disposables.add(groupChatInteractor.observeGroups(chatId)
                    .subscribe(Consumer<GroupChat> {
                        remoteEntity.set(it)
                        // The subtitle changes only for a positive count, so a count of 3 gives
                        // label_members_count filled with "3", while a count of 0 keeps whatever
                        // was shown before.
                        if (it.memberCount > 0) {
                            subtitle.set(res.getFormattedString(R.string.label_members_count, it.memberCount.toString()))
                        }
                        membersLoaded.set(true)
                    }, ChatInfoErrorLogger))

            disposables.add(groupChatInteractor.getGroupMembers(chatId)
                    .subscribe(Consumer<List<Contact>> { list ->
                        val itemsList = list.mapMutable(MemberToUiModel)
                        val user = userInteractor.user
                        if (user != null) {
                            // The current user is listed first and labelled as "you"
                            val myItem = itemsList.find { it.contact?.phoneNumber == user.phoneNumber }
                            if (myItem != null) {
                                val myContact = myItem.contact
                                if (myContact != null) {
                                    myContact.firstName = res.getString(R.string.label_you)
                                    myContact.lastName = ""
                                    itemsList.remove(myItem)
                                    itemsList.add(0, myItem)
                                }
                            }
                        }
                        // The list is published even when no user is known, in which case it keeps
                        // the repository order.
                        members.set(itemsList)
                    }, MembersErrorLogger))
        } else {
            disposables.add(contactsInteractor.observeContact(chatId, forceRefresh = true)
                    .subscribe(Consumer<Contact> {
                        remoteEntity.set(it)
                        notifyPropertyChanged(90)
                    }, ContactErrorLogger))

            // Events that carry info give a last-seen text, or null when their extra is missing.
            // Any other event kind means the contact is online.
            disposables.add(presenceInteractor.observePresence(chatId).subscribe(Consumer<ChatEvent> { ev ->
                if (ev is ChatEvent.ChatEventWithInfo) {
                    ev.extra?.let { subtitle.set(dateFormatter.formatLastActivity(it.lastSeen)) }
                            ?: subtitle.set(null)
                } else {
                    subtitle.set(res.getString(R.string.label_online))
                }
            }, Consumer<Throwable> {
                timber.log.Timber.e(it)
                subtitle.set(null)
            }))
        }
    }

    /**
     * Shared by the three loggers: each only logs, so a failing stream ends without touching any
     * field.
     */
    private object ContactErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            timber.log.Timber.e(t)
        }
    }

    private object MembersErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            timber.log.Timber.e(t)
        }
    }

    private object ChatInfoErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            timber.log.Timber.e(t)
        }
    }

    override fun selectContact(uiModel: ContactItemViewModel) {
    }

    /**
     * Opens chat_messages for the member's chatId only when the member has a chatId and phone, a
     * user is known, and the phone is not the user's own. Tapping your own item therefore does
     * nothing.
     */
    override fun unselectContact(uiModel: ContactItemViewModel) {
        uiModel.contact?.chatId?.let { chatId ->
            uiModel.contact?.phoneNumber?.let { phone ->
                val user = userInteractor.user
                if (user != null && user.phoneNumber != phone) {
                    router.navigate(
                            "chat_messages",
                            bundleOf("chatMessagesRemoteChatId" to chatId)
                    )
                }
            }
        }
    }

    /**
     * Every member becomes a pinned item of type 1.
     */
    private object MemberToUiModel : (Contact) -> ContactItemViewModel {
        override fun invoke(contact: Contact) = ContactItemViewModel(
                contact = contact,
                type = 1,
                pinned = true
        )
    }
}

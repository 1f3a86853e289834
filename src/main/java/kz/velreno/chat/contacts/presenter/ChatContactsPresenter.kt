/*
 * Drives a chat contacts screen: it loads a server config and a matched contact list, builds a
 * sectioned list plus a separate flat list for search, and routes taps to chat, group creation or
 * SMS invites. Loading starts from onPause while contactsLoaded is false, and the sync result
 * fills inVelrenoContacts, allContacts, contactItems and emptyState. Live contact updates then
 * patch online flags on the registered items. The title field doubles as the search query: each
 * change goes through searchDebouncer to filterContacts, which reads allContacts, so filtering
 * before the first load yields an empty list.
 */
package kz.velreno.chat.contacts.presenter

import android.view.MenuItem
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.util.Locale
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.base.BasePresenter
import kz.velreno.contacts.contract.ContactsCallbacks
import kz.velreno.contacts.item.ContactItemViewModel
import kz.velreno.chat.interactor.ContactUpdateManager
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.MatchedContactList
import kz.velreno.common.extensions.forceSet
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.response.domain.ServerConfig
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.repository.ServerConfigRepository
import kz.velreno.router.Router
import kz.velreno.sharing.MessageSharer
import kz.velreno.navigation.BaseView
import kz.velreno.ui.widget.customappbar.CustomAppBar
import kz.velreno.util.DebouncedAction
import kz.velreno.util.bundleOf
import logging.core.Logger

class ChatContactsPresenter(
    private val androidMessagingManager: MessageSharer,
    private val api: RequestExecutor,
    private val chatContactsInteractor: ContactUpdateManager,
    private val configInteractor: ServerConfigRepository,
    private val res: StringProvider,
    private val router: Router
) : BasePresenter<BaseView>(), ContactsCallbacks, CustomAppBar.OnMenuItemClickListener {

    override val title = ObservableField<String>()

    /**
     * Set from outside; openSearch and closeSearch throw UninitializedPropertyAccessException if
     * it has not been assigned.
     */
    lateinit var controller: ContactsSearchView

    private var serverConfig: ServerConfig? = null
    private var inVelrenoContacts: List<ContactItemViewModel>? = null
    private var allContacts: List<ContactItemViewModel>? = null
    /**
     * Only read in onPause, to decide whether to start loading.
     */
    private var contactsLoaded = false

    val selectionCounter = SelectionCounter()

    val emptyState = ObservableBoolean()
    val contactItems = ObservableField<List<ContactItemViewModel>>()
    val filteredItems = ObservableField<List<ContactItemViewModel>>()
    val menuResId = ObservableInt()

    /**
     * Receives every non-null title value from the init block and runs filterContacts on it.
     */
    private val searchDebouncer = DebouncedAction<String>(0) {
        filterContacts(it)
    }

    init {
        // Hides the menu (resource 0) while there are no registered contacts or the counter is
        // active, and otherwise shows the menu with the search item. It runs only when
        // selectionCounter reports a change, so a new contact list alone does not update it.
        selectionCounter.onPropertyChanged {
            if (inVelrenoContacts.isNullOrEmpty() || selectionCounter.isActive) menuResId.set(0)
            else menuResId.set(R.menu.menu_chat_contacts)
        }

        title.onPropertyChanged {
            title.get()?.let { input ->
                searchDebouncer.submit(input)
            }
        }
    }

    private fun filterContacts(query: String?) {
        // A null, empty or blank query shows every contact. Example: the query "  Ann " becomes
        // "ann" and matches the title "Anna" case-insensitively, while phone numbers are compared
        // against the same text without being lowercased.
        val filtered = if (query.isNullOrBlank()) {
            allContacts
        } else {
            val normalized = query.lowercase(Locale.getDefault()).trim()
            // The !! holds because allContacts is built only from real contacts, never from labels
            // or the top item.
            allContacts?.filter { item ->
                matchesQuery(item.contact!!, normalized)
            }
        }
        // A missing allContacts produces an empty list rather than null.
        filteredItems.forceSet(filtered ?: emptyList())
    }

    override fun onPause() {
        super.onPause()

        if (!contactsLoaded) {
            loadServerConfig()
            observeContacts()
        }
    }

    private fun observeContacts() {
        // Rebuilds both lists from the sync result and sets emptyState when no contact is
        // registered, even if unregistered contacts exist.
        viewDisposables.add(
            api.execute(
                source = chatContactsInteractor.syncUnknownContacts(),
                loadingVariable = selectionCounter,
                onResult = {
                    loadMatchedContacts(it)
                    emptyState.set(it.velrenoContacts.isEmpty())
                }
            )
        )

        viewDisposables.add(
            chatContactsInteractor.getContactUpdates()
                .subscribe { update ->
                    val item = inVelrenoContacts?.find { it.type == 1 && it.contact == update }
                    Logger.log(item.toString())
                    item?.contact?.apply { online = update.online }
                    // Assigns the item's contact to itself, so the contact setter runs again after
                    // the online flag changed in place.
                    item?.let { it.contact = it.contact }
                }
        )
    }

    private fun loadServerConfig() {
        viewDisposables.add(
            api.execute(
                source = configInteractor.fetchServerConfig(),
                loadingVariable = selectionCounter,
                onResult = {
                    serverConfig = it
                }
            )
        )
    }

    /**
     * Returns null until loadServerConfig has delivered a config, and until then inviteFriends and
     * selectContact do nothing.
     */
    private fun inviteText() = serverConfig?.let {
        res.getFormattedString(R.string.message_invite_friend, it.appUrl)
    }

    // Item types: 1 - registered contact, 2 - unregistered contact, 3 - section label, 4 - top item
    private fun loadMatchedContacts(matched: MatchedContactList) {
        val velreno = matched.velrenoContacts.map {
            ContactItemViewModel(it, 1)
        }
        val nonVelreno = matched.nonVelrenoContacts.map {
            ContactItemViewModel(it, 2)
        }
        inVelrenoContacts = velreno

        // A second set of view models marked pinned backs the filtered list, so search
        // results never share item instances with the sectioned list.
        val velrenoForSearch = matched.velrenoContacts.map {
            ContactItemViewModel(it, 1, pinned = true)
        }
        val nonVelrenoForSearch = matched.nonVelrenoContacts.map {
            ContactItemViewModel(it, 2, pinned = true)
        }
        allContacts = velrenoForSearch + nonVelrenoForSearch

        val items = mutableListOf<ContactItemViewModel>()
        // Example: two registered and no unregistered contacts give four items: the top item, the
        // registered label and both contacts, with the unregistered label left out.
        items += ContactItemViewModel(null, 4)

        if (velreno.isNotEmpty()) {
            items += ContactItemViewModel(null, 3, res.getString(R.string.label_contacts_in_velreno))
            items += velreno
        }

        if (nonVelreno.isNotEmpty()) {
            items += ContactItemViewModel(null, 3, res.getString(R.string.label_contacts_not_in_velreno))
            items += nonVelreno
        }

        contactItems.set(items)
        // Reapplies the current query so the search results reflect the new contacts.
        filterContacts(title.get())
    }

    private fun matchesQuery(contact: Contact, query: String): Boolean {
        return contact.title.lowercase(Locale.getDefault()).contains(query) ||
                contact.phoneNumber.contains(query)
    }

    fun openCreateGroup() {
        router.navigate("chat_create_group_set_members")
    }

    fun goBack() {
        router.back()
    }

    fun inviteFriends() {
        inviteText()?.let {
            androidMessagingManager.sendMessage(
                message = it,
                title = res.getString(R.string.action_invite_friends)
            )
        }
    }

    private fun openSearch() {
        controller.showSearch()
    }

    fun closeSearch() {
        controller.hideSearch()
        // The cleared title also flows through the debouncer, which restores the full list.
        title.set("")
    }

    fun clearSearchText() {
        title.set("")
    }

    override fun selectContact(uiModel: ContactItemViewModel) {
        // Sends the invite text by SMS to the contact's phone number; items without a contact,
        // such as labels, are ignored, as is any call made before the config has loaded.
        uiModel.contact?.let {
            inviteText()?.let { text ->
                androidMessagingManager.sendSms(text, it.phoneNumber)
            }
        }
    }

    override fun unselectContact(uiModel: ContactItemViewModel) {
        // Opens the chat for the contact's chatId and does nothing for contacts without one; an
        // item with no contact throws here.
        val contact = uiModel.contact!!
        contact.chatId?.also {
            router.navigate("chat_messages", bundleOf(
                "chatMessagesRemoteChatId" to it
            ))
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        // Only the search item is handled; other ids are ignored.
        when(menuItem.itemId) {
            R.id.search -> openSearch()
        }
    }
}

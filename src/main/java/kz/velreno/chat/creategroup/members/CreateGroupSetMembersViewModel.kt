/*
 * Backs the member picker for a new group. It loads the contact list once, filters it by the title
 * field used as a search query, tracks which contacts are picked, and hands them over before
 * navigating to the naming step. Toggles flow from the list into this presenter, which mirrors
 * them into the fragment's search field and the done menu, while onMemberSelected drops a contact
 * from the selection. The shared selection is rewritten on each hand-off and emptied when view
 * disposables are cleared.
 */
package kz.velreno.chat.creategroup.members

import android.view.MenuItem
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.disposables.CompositeDisposable
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.chat.interactor.ContactUpdateManager
import kz.velreno.api.result.RequestExecutor
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.contacts.contract.ContactsCallbacks
import kz.velreno.contacts.item.ContactItemViewModel
import kz.velreno.chat.creategroup.MemberSelection
import kz.velreno.router.Router
import kz.velreno.ui.module.chat.common.widget.creategroup.SearchFieldListener
import kz.velreno.ui.widget.customappbar.CustomAppBar

class CreateGroupSetMembersViewModel(
    private val api: RequestExecutor,
    private val contactsInteractor: ContactUpdateManager,
    private val memberSelection: MemberSelection,
    private val router: Router
) : BasePresenter<BaseView>(),
    ContactsCallbacks,
    SearchFieldListener,
    CustomAppBar.OnMenuItemClickListener {

    /**
     * Holds the search query; every change refilters the list.
     */
    override val title = ObservableField<String>()

    lateinit var controller: CreateGroupSetMembersFragment

    private var allMembers: List<ContactItemViewModel>? = null

    /**
     * Set only after a successful load, so a failed load is retried on a later pause.
     */
    private var membersLoaded = false

    private val loadingState = SelectionCounter()

    val doneMenu = ObservableInt(0)

    val filteredMembers = ObservableField<List<ContactItemViewModel>>()

    private val selectedMembers = mutableListOf<ContactItemViewModel>()

    private val disposables = CompositeDisposable()

    private fun createGroup() {
        memberSelection.selectedMembers.clear()
        // Replaces the shared list wholesale. Every picked item must carry a contact, or the
        // non-null assertion throws.
        memberSelection.selectedMembers.addAll(selectedMembers.map { it.contact!! })
        router.navigate("chat_create_group_set_name")
    }

    /**
     * The done action appears only once at least one contact is picked; 0 leaves no menu resource.
     */
    private fun updateDoneMenu() {
        if (selectedMembers.isEmpty()) {
            doneMenu.set(0)
        } else {
            doneMenu.set(R.menu.menu_done)
        }
    }

    private fun filterMembers() {
        // Nothing to filter until the first load completes.
        val members = allMembers ?: return

        val query = title.get()
        if (query.isNullOrBlank()) {
            filteredMembers.set(members)
            return
        }

        val list = mutableListOf<ContactItemViewModel>()
        for (member in members) {
            val contact = member.contact!!
            // Matches any part of the title or phone number, ignoring case. For example, "aru"
            // matches "Aruzhan".
            if (contact.title?.contains(query, true) == true || contact.phoneNumber?.contains(query, true) == true) {
                list.add(member)
            }
        }

        filteredMembers.set(list)
    }

    fun loadMembers() {
        viewDisposables.add(
            api.execute(
                contactsInteractor.syncUnknownContacts(),
                loadingState,
                { matchedContactList ->
                    allMembers = matchedContactList.velrenoContacts.map { contact -> ContactItemViewModel(contact, 1) }
                    filteredMembers.set(allMembers)
                    membersLoaded = true
                }
            )
        )
    }

    fun goBack() {
        router.back()
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        // The shared selection is emptied too, so stale picks don't survive a view teardown.
        memberSelection.selectedMembers.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Loads once: skipped after success and while a load is still in flight.
        if (!membersLoaded && !loadingState.isEngaged()) {
            loadMembers()
        }
    }

    init {
        title.onPropertyChanged { filterMembers() }
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        if (menuItem.itemId == R.id.action_done) {
            createGroup()
        }
    }

    override fun onMemberSelected(uiModel: ContactItemViewModel) {
        // Clears the item's own flag as well as the list entry, so the contact list and the done
        // menu stay in step.
        uiModel.clearSelected()
        selectedMembers.remove(uiModel)
        updateDoneMenu()
    }

    override fun selectContact(uiModel: ContactItemViewModel) {

    }

    override fun unselectContact(uiModel: ContactItemViewModel) {
        // After toggling, the flag decides whether the item joins or leaves the selection.
        // Clearing the query also resets the filter to the full list.
        uiModel.toggleSelected()
        controller.setMemberSelected(uiModel)
        title.set("")
        if (uiModel.selected) {
            selectedMembers.add(uiModel)
        } else {
            selectedMembers.remove(uiModel)
        }
        updateDoneMenu()
    }
}

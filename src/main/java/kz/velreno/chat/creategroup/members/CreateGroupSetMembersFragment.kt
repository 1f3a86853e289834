/*
 * Hosts the member picker for a new group and wires its presenter back to itself. This lets the
 * presenter push each toggled contact into the search field, adding or removing it there.
 */
package kz.velreno.chat.creategroup.members

import kz.velreno.R
import kz.velreno.binding.ChatGroupCreateBinding
import kz.velreno.contacts.item.ContactItemViewModel
import kz.velreno.ui.module.main.MainActivityScopedFragment

class CreateGroupSetMembersFragment : MainActivityScopedFragment<ChatGroupCreateBinding, CreateGroupSetMembersViewModel>() {

    override val layoutId = R.layout.view_chat_create_group_set_members

    override fun createPresenter(): CreateGroupSetMembersViewModel {
        // The presenter's controller is lateinit, so it must be set here before any contact toggle
        // calls back.
        return mainInjector.getChatCreateGroupFeature().also { it.controller = this }
    }

    fun setMemberSelected(uiModel: ContactItemViewModel) {
        // Toggles that arrive while there is no binding are dropped.
        binding?.let {
            if (uiModel.selected) it.memberSearchField.addMember(uiModel)
            else it.memberSearchField.removeMember(uiModel)
        }
    }
}

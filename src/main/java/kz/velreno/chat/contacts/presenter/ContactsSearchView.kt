/*
 * A fragment that binds view_chat_contacts to a ChatContactsPresenter taken from the main injector
 * and shows or hides its search bar. showSearch reveals both search containers and brings up the
 * keyboard on the input, while hideSearch hides them and asks the adapter to close the keyboard.
 * Both do nothing while binding is null.
 */
package kz.velreno.chat.contacts.presenter

import kz.velreno.R
import kz.velreno.binding.ViewChatContactsBinding
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.openKeyboard
import kz.velreno.ui.base.util.show
import kz.velreno.ui.module.main.MainActivityScopedFragment

class ContactsSearchView : MainActivityScopedFragment<ViewChatContactsBinding, ChatContactsPresenter>() {
    override val layoutId = R.layout.view_chat_contacts

    /**
     * The presenter's controller is pointed back at this fragment before the presenter is
     * returned.
     */
    override fun createPresenter(): ChatContactsPresenter {
        return mainInjector.getChatContactsFeature().apply {
            controller = this@ContactsSearchView
        }
    }

    fun showSearch() {
        binding?.let {
            it.searchContainerLeft.show()
            it.searchContainerRight.show()
            // Focus is requested first so the keyboard opens for the search input.
            it.searchInput.requestFocus()
            it.searchInput.openKeyboard()
        }
    }

    fun hideSearch() {
        binding?.let {
            it.searchContainerLeft.hide()
            it.searchContainerRight.hide()
            adapter?.hideKeyboard()
        }
    }
}

package kz.velreno.chat.contacts.presenter

import kz.velreno.R
import kz.velreno.binding.SearchBinding2
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.openKeyboard
import kz.velreno.ui.base.util.show
import kz.velreno.ui.module.main.MainActivityScopedFragment

class ContactsSearchView : MainActivityScopedFragment<SearchBinding2, ChatContactsPresenter>() {
    override val layoutId = R.layout.view_chat_contacts

    override fun createPresenter(): ChatContactsPresenter {
        return mainInjector.chatContactsPresenter().apply {
            attachSearchView(this@ContactsSearchView)
        }
    }

    fun showSearch() {
        binding?.let {
            show(it.searchContainerLeft)
            show(it.searchContainerRight)
            // Focus is requested first so the keyboard opens for the search field.
            it.realSearchFieldEt.requestFocus()
            openKeyboard(it.realSearchFieldEt)
        }
    }

    fun hideSearch() {
        // With no binding, both show and hide do nothing.
        binding?.let {
            hide(it.searchContainerLeft)
            hide(it.searchContainerRight)
            adapter?.hideKeyboard()
        }
    }
}

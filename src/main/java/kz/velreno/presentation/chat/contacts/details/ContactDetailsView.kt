/*
 * A fragment that inflates view_chat_contact_details and takes its ContactDetailsPresenter from
 * the main injector, leaving all loading and navigation to that presenter.
 */
package kz.velreno.presentation.chat.contacts.details

import kz.velreno.R
import kz.velreno.binding.ViewChatContactDetailsBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class ContactDetailsView : MainActivityScopedFragment<ViewChatContactDetailsBinding, ContactDetailsPresenter>() {
    override val layoutId = R.layout.view_chat_contact_details

    override fun createPresenter(): ContactDetailsPresenter {
        return mainInjector.getChatContactDetailsFeature()
    }
}

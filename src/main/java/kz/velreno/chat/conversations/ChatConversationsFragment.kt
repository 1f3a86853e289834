/*
 * Hosts the chat conversations screen, taking its presenter from the main injector and inflating
 * the conversations layout.
 */
package kz.velreno.chat.conversations

import kz.velreno.R
import kz.velreno.binding.AbstractFabBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class ChatConversationsFragment : MainActivityScopedFragment<AbstractFabBinding, ChatConversationsViewModel>() {

    override fun createPresenter() = mainInjector.getChatConversationsFeature()

    override val layoutId = R.layout.view_chat_conversations
}

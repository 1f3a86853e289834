/*
 * Shows a chat's message list and connects it to its presenter. After the view is created, a
 * scroll listener watches the list: while the item at position 0 is completely visible the send
 * button is hidden, and it shows again once that item is not. The presenter comes from the main
 * injector and is given this fragment as its controller, so it can call back into hideLoading and
 * scrollToTop. Both of those act on the list only while a binding exists.
 */
package kz.velreno.chat.messages

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.R
import kz.velreno.binding.ChatInputBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class ChatMessagesFragment : MainActivityScopedFragment<ChatInputBinding, ChatMessagesPresenter>() {

    override val layoutId = R.layout.view_chat_messages

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.messageList?.let { chatList ->
            chatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    binding?.sendButton?.let { button ->
                        (recyclerView.layoutManager as LinearLayoutManager).let { layoutManager ->
                            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                button.hide()
                            } else {
                                button.show()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun createPresenter() = mainInjector.getChatMessagesFeature()
        .also { it.controller = this }

    /**
     * Called once a reset load has put in the first page: the list's load-more starts over.
     */
    fun hideLoading() {
        binding?.messageList?.refresh()
    }

    fun scrollToTop() {
        // Position 0 is the same item whose full visibility hides the send button, so reaching it
        // also hides the button.
        binding?.messageList?.smoothScrollToPosition(0)
    }

}

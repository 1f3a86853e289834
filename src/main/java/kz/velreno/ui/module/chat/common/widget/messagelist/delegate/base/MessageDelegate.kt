/*
 * Base for message delegates that fixes how holders are made and bound. A subclass only builds the
 * bubble view; it gets full-width layout params and the shared messageUiDelegate, and is then
 * wrapped in a MessageViewHolder. Binding passes the item at i to setMessage.
 */
package kz.velreno.ui.module.chat.common.widget.messagelist.delegate.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kz.velreno.contacts.item.ChatMessageItemViewModel
import kz.velreno.ui.chat.message.ChatBubbleView
import kz.velreno.chat.messages.ChatItem

abstract class MessageDelegate<T : ChatBubbleView> : AdapterDelegate<List<ChatMessageItemViewModel>>()
{
    /**
     * Must be set before the first onCreateViewHolder, or reading it throws.
     */
    lateinit var messageUiDelegate: ChatItem

    final override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    {
        val messageView = createMessageView(parent)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        messageView.layoutParams = RecyclerView.LayoutParams(-1, -2)
        messageView.messageUiDelegate = messageUiDelegate
        return MessageViewHolder(messageView)
    }

    final override fun onBindViewHolder(items: List<ChatMessageItemViewModel>, i: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)
    {
        val item = items[i]
        (holder as MessageViewHolder).messageView.setMessage(item)
    }

    abstract fun createMessageView(parent: ViewGroup): T
}

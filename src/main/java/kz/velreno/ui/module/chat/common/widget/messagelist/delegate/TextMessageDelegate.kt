/*
 * Delegate that claims items whose chatMessage is a PlainChatMessage and shows them in a
 * ChatTextMessageView built from the parent's context. Creating the holder and binding the message
 * are left to MessageDelegate.
 */
package kz.velreno.ui.module.chat.common.widget.messagelist.delegate

import android.view.ViewGroup
import kz.velreno.chat.message.PlainChatMessage
import kz.velreno.contacts.item.ChatMessageItemViewModel
import kz.velreno.ui.chat.message.ChatTextMessageView
import kz.velreno.ui.module.chat.common.widget.messagelist.delegate.base.MessageDelegate

class TextMessageDelegate : MessageDelegate<ChatTextMessageView>() {

    override fun isForViewType(items: List<ChatMessageItemViewModel>, i: Int) = items[i].chatMessage is PlainChatMessage

    override fun createMessageView(parent: ViewGroup): ChatTextMessageView {
        return ChatTextMessageView(parent.context)
    }

}

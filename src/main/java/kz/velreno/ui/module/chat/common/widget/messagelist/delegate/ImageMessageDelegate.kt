/*
 * Delegate that claims items whose chatMessage is a TransferMessage and shows them in a
 * ChatMoneyTransferMessageView. MessageDelegate supplies layout params, the UI delegate and
 * binding, so this class only chooses items and builds the view.
 */
package kz.velreno.ui.module.chat.common.widget.messagelist.delegate

import android.view.ViewGroup
import kz.velreno.chat.message.TransferMessage
import kz.velreno.contacts.item.ChatMessageItemViewModel
import kz.velreno.ui.chat.message.ChatMoneyTransferMessageView
import kz.velreno.ui.module.chat.common.widget.messagelist.delegate.base.MessageDelegate

class ImageMessageDelegate : MessageDelegate<ChatMoneyTransferMessageView>() {

    override fun isForViewType(items: List<ChatMessageItemViewModel>, i: Int): Boolean {
        return items[i].chatMessage is TransferMessage
    }

    override fun createMessageView(parent: ViewGroup): ChatMoneyTransferMessageView {
        return ChatMoneyTransferMessageView(parent.context)
    }

}

package kz.velreno.ui.chat.message

import android.content.Context
import kz.velreno.chat.message.ChatMessage
import kz.velreno.chat.message.TransferMessage

/**
 * A money transfer sent in the chat: the amount, then the sender's text.
 */
class ChatMoneyTransferMessageView(context: Context) : ChatBubbleView(context) {

    override fun bodyText(message: ChatMessage): CharSequence {
        val amount = (message as? TransferMessage)?.transfer?.getAmountOrZero()?.formatCurrency()
        return listOfNotNull(amount, message.text.takeIf { it.isNotBlank() }).joinToString("\n")
    }
}

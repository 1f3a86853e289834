/*
 * Fills the shared chat bubble's body with the message's own text, unchanged.
 */
package kz.velreno.ui.chat.message

import android.content.Context
import kz.velreno.chat.message.ChatMessage

/**
 * A plain text message.
 */
class ChatTextMessageView(context: Context) : ChatBubbleView(context) {

    /**
     * Blank text is passed through as is.
     */
    override fun bodyText(message: ChatMessage): CharSequence = message.text
}

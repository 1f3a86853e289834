package kz.velreno.ui.chat.message

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import kz.velreno.chat.message.ChatMessage
import kz.velreno.chat.messages.ChatItem
import kz.velreno.contacts.item.ChatMessageItemViewModel
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * One row of the chat's message list: the author (for the first message of a run in a group chat),
 * the message body and its time. Incoming messages sit at the start of the row, outgoing ones at
 * the end.
 */
abstract class ChatBubbleView(context: Context) : LinearLayout(context) {

    lateinit var messageUiDelegate: ChatItem

    private val authorView = TextView(context)
    private val bodyView = TextView(context)
    private val timeView = TextView(context)

    init {
        orientation = VERTICAL
        addView(authorView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bodyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(timeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** The text the bubble shows for this kind of message. */
    protected abstract fun bodyText(message: ChatMessage): CharSequence

    fun setMessage(item: ChatMessageItemViewModel) {
        val message = item.chatMessage
        gravity = if (message.isIncoming) Gravity.START else Gravity.END
        val author = item.contact?.title
        authorView.text = author
        authorView.visibility =
            if (message.isIncoming && message.isGroupChatMessage && item.read && author != null) VISIBLE else GONE
        bodyView.text = bodyText(message)
        timeView.text = TIME.format(message.date.atZone(ZoneId.systemDefault()))
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}

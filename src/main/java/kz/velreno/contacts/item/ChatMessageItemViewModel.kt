/*
 * Binds one chat message to a list row and gives it a timestamp from the message date; only
 * setting contact notifies bindings.
 */
package kz.velreno.contacts.item

import androidx.databinding.BaseObservable
import kz.velreno.auth.Timestamped
import kz.velreno.chat.message.ChatMessage
import kz.velreno.chat.model.Contact
import org.threeten.bp.Instant

class ChatMessageItemViewModel(val chatMessage: ChatMessage) : BaseObservable(), Timestamped {
    /**
     * Unlike contact, changing read does not call notifyChange.
     */
    var read: Boolean = false

    var contact: Contact? = null
        set(value) {
            field = value
            notifyChange()
        }

    val messageTime: Instant
        get() = chatMessage.date

    override val timestamp: Instant
        get() = messageTime

    fun isEdited() = chatMessage.isIncoming

    /**
     * Equality and hash follow only the wrapped message, so contact and read never change how rows
     * match in sets or maps.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChatMessageItemViewModel && other.chatMessage == chatMessage
    }

    override fun hashCode(): Int {
        return chatMessage.hashCode()
    }
}

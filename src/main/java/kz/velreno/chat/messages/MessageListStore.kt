/*
 * Keeps a chat's message items in one list and sets read on each item to show whether it starts a
 * new group. A group continues while items share a contact, fall on the same day in the
 * chronometer's zone and lie at most 15 minutes apart. The item at the lower index of each group
 * has read set to true and the rest have it false. Batches go onto either end through
 * appendMessages and prependMessages, single new messages go in front through addNewMessage, and
 * replaceMessages restarts the list. Each of these calls notifyChange once per call.
 */
package kz.velreno.chat.messages

import androidx.databinding.BaseObservable
import kz.velreno.common.extensions.isOnSameDay
import kz.velreno.common.extensions.minuteDifference
import kz.velreno.chat.message.TransferMessage
import kz.velreno.platform.time.Chronometer
import kz.velreno.contacts.item.ChatMessageItemViewModel

class MessageListStore(

    private val chronometer: Chronometer

): BaseObservable() {

    private val messages = ArrayList<ChatMessageItemViewModel>()

    /**
     * Indexes only items whose message is a TransferMessage, keyed by transfer id; a repeated id
     * replaces the earlier entry.
     */
    private val messagesById = LinkedHashMap<Long, ChatMessageItemViewModel>()

    private fun insertMessage(chatMessageItem: ChatMessageItemViewModel, index: Int = -1) {
        // The default index of -1 appends to the end.
        if (index >= 0) {
            messages.add(index, chatMessageItem)
        } else {
            messages.add(chatMessageItem)
        }
        if (chatMessageItem.chatMessage is TransferMessage) {
            messagesById[chatMessageItem.chatMessage.transfer.id] = chatMessageItem
        }
    }

    private fun appendMessage(chatMessageItem: ChatMessageItemViewModel) {
        // With an empty list the item starts a group. If the last item has the same contact on the
        // same day and minuteDifference gives 10, read is false.
        chatMessageItem.read = messages.isEmpty() || messages.last().let {
            // a new group starts on another day, with another sender or after more than 15 minutes
            !it.messageTime.isOnSameDay(
                chatMessageItem.messageTime, chronometer.zoneId()
            ) || it.contact != chatMessageItem.contact
                    || chatMessageItem.messageTime.minuteDifference(it.messageTime) > 15
        }
        insertMessage(chatMessageItem)
    }

    private fun prependMessage(chatMessageItem: ChatMessageItemViewModel) {
        if (messages.isNotEmpty()) {
            messages.first().let {
                if (it.contact == chatMessageItem.contact &&
                    it.messageTime.minuteDifference(chatMessageItem.messageTime) <= 15 &&
                    it.messageTime.isOnSameDay(chatMessageItem.messageTime, chronometer.zoneId())
                ) {
                    // The old first item no longer starts its group, because the new item now
                    // heads it.
                    it.read = false
                }
            }
        }
        chatMessageItem.read = true
        insertMessage(chatMessageItem, 0)
    }

    val isEmpty: Boolean
        get() = messages.isEmpty()

    fun addNewMessage(newMessage: ChatMessageItemViewModel) {
        prependMessage(newMessage)

        notifyChange()
    }

    fun appendMessages(messageList: List<ChatMessageItemViewModel>) {
        messageList.forEach { appendMessage(it) }

        notifyChange()
    }

    fun prependMessages(messageList: List<ChatMessageItemViewModel>) {
        // Reversing keeps input order: prepending [a, b] puts b in front, then a, giving [a, b,
        // ...].
        messageList.reversed().forEach { prependMessage(it) }

        notifyChange()
    }

    fun replaceMessages(messageList: List<ChatMessageItemViewModel>) {
        messages.clear()
        // appendMessages already calls notifyChange, so a replace notifies once.
        appendMessages(messageList)
    }

    fun getMessages(): List<ChatMessageItemViewModel> {
        // Returns the backing list itself, so callers see later inserts.
        return messages
    }

}

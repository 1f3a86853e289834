/*
 * Chat-list entry that references a chat, its remote item and its latest message, ordered for
 * display.
 */
package kz.velreno.chat.model

import kz.velreno.chat.message.ChatMessage

class MessageRef(
    val id: Long,
    val chatId: XmppAddress,
    val remoteItem: ChatListItem,
    var lastMessage: ChatMessage? = null,
    private val priority: Int = 0
) : Comparable<MessageRef> {
    /**
     * Higher priority sorts first; e.g. priorities 2 and 0 give -2. Then entries with a message
     * come before those without, ties use the messages' own ordering, and the final tiebreak is
     * the remote item's case-insensitive title.
     */
    override fun compareTo(other: MessageRef): Int {
        val priorityComp = priority - other.priority
        if (priorityComp != 0) {
            return -priorityComp
        }
        val thisM = this.lastMessage
        val thatM = other.lastMessage
        return when {
            thisM != null && thatM != null -> thisM.compareTo(thatM)
            thisM != null -> -1
            thatM != null -> 1
            else -> 0
        }.let {
            if (it == 0) {
                remoteItem.compareTo(other.remoteItem)
            } else {
                it
            }
        }
    }

    val isGroup: Boolean
        get() {
            return remoteItem.isGroup
        }
}

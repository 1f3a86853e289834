package kz.velreno.chat.model

import kz.velreno.chat.message.ChatMessage

class MessageRef(
    val id: Long,
    val localChatId: XmppAddress,
    val remoteEntity: ChatListItem,
    var message: ChatMessage? = null,
    private val priority: Int = 0
) : Comparable<MessageRef> {
    /**
     * Higher priority sorts first. Then message order applies, and refs with a message come before
     * those without. Ties fall back to title order.
     */
    override fun compareTo(other: MessageRef): Int {
        val priorityComp = priority - other.priority
        if (priorityComp != 0) {
            return -priorityComp
        }
        val thisM = this.message
        val thatM = other.message
        return when {
            thisM != null && thatM != null -> thisM.compareTo(thatM)
            thisM != null -> -1
            thatM != null -> 1
            else -> 0
        }.let {
            if (it == 0) {
                remoteEntity.compareTo(other.remoteEntity)
            } else {
                it
            }
        }
    }

    val isRemoteGroup: Boolean
        get() {
            return remoteEntity.isGroup
        }
}

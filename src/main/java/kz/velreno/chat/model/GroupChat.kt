package kz.velreno.chat.model

import kz.velreno.chat.util.newVelrenoId

class GroupChat(
    val chatId: XmppAddress = newVelrenoId(),
    displayName: String,
    members: List<Contact>,
    name: String? = null,
    subtitle: String? = null
) : ChatListItem(kind = 2, address = chatId, name = name, subtitle = subtitle) {
    override var title: String = displayName
    /**
     * Copies the caller's list. The count below is fixed at construction.
     */
    val members: List<Contact> = members.toList()
    val memberCount = members.size
}

/*
 * Group chat list item whose address defaults to a newly generated id; members are copied at
 * construction and memberCount records their number then, while title stays mutable.
 */
package kz.velreno.chat.model

import kz.velreno.util2.newVelrenoId

class GroupChat(
    override val chatId: XmppAddress = newVelrenoId(),
    title: String,
    members: List<Contact>,
    avatarThumbnailUrl: String? = null,
    avatarFullImageUrl: String? = null
) : ChatListItem(kind = 2, avatarThumbnailUrl = avatarThumbnailUrl, avatarFullImageUrl = avatarFullImageUrl) {
    override var title: String = title
    val members: List<Contact> = members.toList()
    val memberCount = members.size
}

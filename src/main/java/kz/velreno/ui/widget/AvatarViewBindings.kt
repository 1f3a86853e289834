/*
 * Top-level helpers that pass a chat list item, possibly null, and an initials text size to an
 * AvatarView.
 */
package kz.velreno.ui.widget

import kz.velreno.chat.model.ChatListItem

fun setEntity(avatarView: AvatarView, entity: ChatListItem?) {
    avatarView.entity = entity
}

fun setInitialsTextSize(avatarView: AvatarView, initialsTextSize: Int) {
    avatarView.setInitialsViewTextSize(initialsTextSize)
}

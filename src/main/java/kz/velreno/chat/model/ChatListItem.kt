package kz.velreno.chat.model

import java.io.File
import java.util.Locale

/**
 * Ordering is by title, ignoring case under the device locale, so the order can vary between
 * locales.
 */
abstract class ChatListItem(
    // 1 = contact, 2 = group
    private val kind: Int,
    var file: File? = null,
    var avatarThumbnailUrl: String? = null,
    var avatarFullImageUrl: String? = null
) : Comparable<ChatListItem> {

    /**
     * A contact may not have a chat address yet; a group always has one.
     */
    abstract val chatId: XmppAddress?

    /**
     * Groups are built with kind 2 and contacts with kind 1.
     */
    val isGroup: Boolean
        get() = kind == 2

    abstract val title: String

    override fun compareTo(other: ChatListItem): Int =
        title.lowercase(Locale.getDefault()).compareTo(other.title.lowercase(Locale.getDefault()))
}

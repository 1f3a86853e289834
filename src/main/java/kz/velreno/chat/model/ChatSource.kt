/*
 * Sealed source of a chat; the only shown variant wraps a group chat.
 */
package kz.velreno.chat.model

sealed class ChatSource {
    class GroupSource(val group: GroupChat) : ChatSource()
}

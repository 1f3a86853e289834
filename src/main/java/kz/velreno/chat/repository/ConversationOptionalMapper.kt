package kz.velreno.chat.repository

import j.c.a0.e_2
import kz.velreno.util.ValueHolder
import kz.velreno.chat.db.entity.DbChatConversation

/**
 * Wraps a loaded conversation so an absent row can be an empty holder.
 */
internal object ConversationOptionalMapper : e_2<DbChatConversation, ValueHolder<DbChatConversation>> {

    override fun apply(it: DbChatConversation): ValueHolder<DbChatConversation> {
        return ValueHolder(it)
    }
}

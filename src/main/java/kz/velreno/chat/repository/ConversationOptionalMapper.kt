/*
 * Wraps each loaded conversation in a nullable ValueHolder, so an Rx chain can later swap in an
 * empty holder of the same type.
 */
package kz.velreno.chat.repository

import io.reactivex.functions.Function
import kz.velreno.util.ValueHolder
import kz.velreno.chat.db.entity.DbChatConversation

internal object ConversationOptionalMapper : Function<DbChatConversation, ValueHolder<DbChatConversation?>> {

    override fun apply(it: DbChatConversation): ValueHolder<DbChatConversation?> {
        return ValueHolder(it)
    }
}

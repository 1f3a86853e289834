package kz.velreno.chat.repository

import j.c.a0.e_2
import kz.velreno.util.ValueHolder
import kz.velreno.chat.db.entity.DbChatMessage

/**
 * Wraps a loaded message so an absent row can be an empty holder.
 */
internal object MessageOptionalMapper : e_2<DbChatMessage, ValueHolder<DbChatMessage>> {

    override fun apply(it: DbChatMessage): ValueHolder<DbChatMessage> {
        return ValueHolder(it)
    }
}

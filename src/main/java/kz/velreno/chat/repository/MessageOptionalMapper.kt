/*
 * Wraps a loaded message in a nullable ValueHolder, so an empty lookup can be replaced with an
 * empty holder.
 */
package kz.velreno.chat.repository

import io.reactivex.functions.Function
import kz.velreno.util.ValueHolder
import kz.velreno.chat.db.entity.DbChatMessage

internal object MessageOptionalMapper : Function<DbChatMessage, ValueHolder<DbChatMessage?>> {

    override fun apply(it: DbChatMessage): ValueHolder<DbChatMessage?> {
        return ValueHolder(it)
    }
}

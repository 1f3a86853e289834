package kz.velreno.chat.dao

import io.reactivex.Maybe
import io.reactivex.Single
import kz.velreno.chat.db.entity.DbChatMessage
import kz.velreno.data.db.GenericDao
import org.threeten.bp.Instant

interface MessageDao: GenericDao<DbChatMessage> {

    fun countUnreadMessages(chatId: String): Int

    fun loadMessage(messageId: String): Maybe<DbChatMessage?>

    /**
     * Unlike countUnreadMessages, these key on the numeric local chat id, not a string.
     */
    fun observeMessages(localChatId: Long): Single<List<DbChatMessage>>

    fun observeMessagesSince(localChatId: Long, date: Instant): Single<List<DbChatMessage>>

}

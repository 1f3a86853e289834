package kz.velreno.chat.dao

import io.reactivex.Maybe
import io.reactivex.Single
import kz.velreno.chat.db.entity.DbChatMessage
import kz.velreno.data.db.GenericDao
import org.threeten.bp.d_2

interface MessageDao: GenericDao<DbChatMessage> {

    fun countUnreadMessages(chatId: String): Int

    fun loadMessage(messageId: String): Maybe<DbChatMessage?>

    /**
     * Unlike countUnreadMessages, these key on the numeric local chat id, not a string.
     */
    fun observeMessages(localChatId: Long): Single<List<DbChatMessage>>

    fun observeMessagesSince(localChatId: Long, date: d_2): Single<List<DbChatMessage>>

}

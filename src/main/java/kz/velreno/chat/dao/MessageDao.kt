package kz.velreno.chat.dao

import j.c.j_2
import j.c.s
import kz.velreno.chat.db.entity.DbChatMessage
import kz.velreno.data.db.GenericDao
import org.threeten.bp.d_2

interface MessageDao: GenericDao<DbChatMessage> {

    fun countUnreadMessages(chatId: String): Int

    fun loadMessage(messageId: String): j_2<DbChatMessage?>

    /**
     * Unlike countUnreadMessages, these key on the numeric local chat id, not a string.
     */
    fun observeMessages(localChatId: Long): s<List<DbChatMessage>>

    fun observeMessagesSince(localChatId: Long, date: d_2): s<List<DbChatMessage>>

}

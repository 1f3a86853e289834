package kz.velreno.chat.dao

import io.reactivex.Maybe
import io.reactivex.Single
import kz.velreno.chat.db.entity.DbChatMessage
import kz.velreno.data.db.GenericDao
import org.threeten.bp.Instant

interface MessageDao: GenericDao<DbChatMessage> {

    /**
     * The number of stored messages with this id: 0 or 1.
     */
    fun countMessages(messageId: String): Int

    fun loadMessage(messageId: String): Maybe<DbChatMessage>

    /**
     * Key on the numeric local conversation id; each returns one page, newest first.
     */
    fun observeMessages(localChatId: Long): Single<List<DbChatMessage>>

    fun observeMessagesSince(localChatId: Long, date: Instant): Single<List<DbChatMessage>>

}

/*
 * Abstract RoomDatabase subclass that exposes six DAOs from the chat dao package. Each DAO comes
 * from its own abstract accessor, so callers reach every table through one database instance.
 */
package kz.velreno.data.db

import androidx.room.RoomDatabase
import kz.velreno.chat.dao.ContactDao
import kz.velreno.chat.dao.ConversationDao
import kz.velreno.chat.dao.EntityDao
import kz.velreno.chat.dao.GroupDao
import kz.velreno.chat.dao.MessageDao
import kz.velreno.chat.dao.PairDao

abstract class VelrenoDatabase : RoomDatabase() {

    abstract fun contactDao(): ContactDao

    abstract fun conversationDao(): ConversationDao

    abstract fun messageDao(): MessageDao

    abstract fun groupDao(): GroupDao

    abstract fun entityDao(): EntityDao

    abstract fun pairDao(): PairDao
}

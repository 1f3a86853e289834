/*
 * Room callback that runs on a destructive migration and drops five tables by name. IF EXISTS
 * keeps each statement from failing when its table is absent.
 */
package kz.velreno.data.db.callback

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class DropAllTablesCallback : RoomDatabase.Callback() {
    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS DB_CHAT_CONTACT")
        db.execSQL("DROP TABLE IF EXISTS DB_CHAT_CONVERSATION")
        db.execSQL("DROP TABLE IF EXISTS DB_CHAT_GROUP")
        db.execSQL("DROP TABLE IF EXISTS DB_CHAT_MESSAGE")
        db.execSQL("DROP TABLE IF EXISTS DB_MONEY_TRANSFER")
    }
}

/*
 * Stores group membership as ChatMember rows that link a group id to a contact id. The pair's
 * first id goes to groupId and the second to contactId. Each write sends one adapter call through
 * its own transaction on the shared database.
 */
package kz.velreno.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kz.velreno.chat.db.entity.DbChatPair;

/**
 * Neither adapter binds NULL, so both ids of a pair are always written as integers.
 */
public final class ChatMemberDaoImpl implements PairDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DbChatPair> memberInsertionAdapter;

    private final EntityDeletionOrUpdateAdapter<DbChatPair> memberUpdateAdapter;

    public ChatMemberDaoImpl(RoomDatabase database) {
        this.database = database;
        this.memberInsertionAdapter = new EntityInsertionAdapter<DbChatPair>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a conflicting pair silently, and insert then returns -1.
                return "INSERT OR IGNORE INTO `ChatMember` (`groupId`,`contactId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbChatPair value) {
                stmt.bindLong(1, value.getFirstId());
                stmt.bindLong(2, value.getSecondId());
            }
        };
        this.memberUpdateAdapter = new EntityDeletionOrUpdateAdapter<DbChatPair>(database) {
            @Override
            public String createQuery() {
                // Both key columns are set to the values the WHERE clause matches. For a pair (3,
                // 12), this runs SET groupId = 3, contactId = 12 WHERE groupId = 3 AND contactId =
                // 12, so the row keeps its key.
                return "UPDATE OR ABORT `ChatMember` SET `groupId` = ?,`contactId` = ? WHERE `groupId` = ? AND `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbChatPair value) {
                stmt.bindLong(1, value.getFirstId());
                stmt.bindLong(2, value.getSecondId());
                // the WHERE clause matches on the same key pair
                stmt.bindLong(3, value.getFirstId());
                stmt.bindLong(4, value.getSecondId());
            }
        };
    }

    @Override  
    public long insert(final DbChatPair member) {
        // Throws if called while a suspending transaction is open, since this write blocks the
        // calling thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long _result;
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back.
            _result = memberInsertionAdapter.insertAndReturnId(member);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    @Override  
    public void update(final DbChatPair member) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The count of matched rows from handle is dropped, so a pair that matches no row
            // gives no signal to the caller.
            memberUpdateAdapter.handle(member);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

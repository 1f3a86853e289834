/*
 * Stores chat messages in the ChatMessage table and reads them back, either one message by id or a
 * conversation one page at a time. Writes go through Room adapters, and each write runs in its own
 * transaction. Both adapters use bindMessage to map a DbChatMessage onto the eight columns. Reads
 * share query and readMessages, which turn a cursor back into DbChatMessage objects. One
 * DbConverters instance converts dates to and from epoch milliseconds and the author address to
 * and from a stored string, so writing and reading use the same conversions.
 */
package kz.velreno.chat.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;
import kz.velreno.chat.dao.MessageDao;
import kz.velreno.chat.db.entity.DbChatMessage;
import kz.velreno.data.db.DbConverters;
import org.threeten.bp.Instant;

/**
 * Room DAO for the ChatMessage table. Pages hold at most 25 messages, newest first; the next page starts before the
 * date of the oldest message of the previous one.
 */
public final class MessageDaoImpl implements MessageDao {
    /**
     * Bound as the LIMIT of both page queries, so each Single emits between 0 and 25 messages; a
     * page shorter than 25 means no older messages are stored before its boundary.
     */
    private static final int PAGE_SIZE = 25;

    /**
     * Used for transactions, the thread check and every cursor query; both adapters below are
     * bound to this same database.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DbChatMessage> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<DbChatMessage> updateAdapter;

    private final DbConverters converter = new DbConverters();

    /**
     * Both adapters are anonymous classes that delegate parameter binding to bindMessage, so the
     * order of positions 1 to 8 is defined in one place.
     */
    public MessageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DbChatMessage>(database) {
            @Override
            public String createQuery() {
                // A message id already stored is skipped, and insert then returns -1.
                return "INSERT OR IGNORE INTO `ChatMessage` (`messageId`,`text`,`date`,`messageType`,`typeData`,`status`,`authorChatId`,`conversationId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbChatMessage value) {
                bindMessage(stmt, value);
            }
        };
        // The update finds the row by the message's current messageId (parameter 9) and rewrites
        // all eight columns, messageId included with the same value, so a message whose id is not
        // stored changes nothing.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DbChatMessage>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure undo this statement and throw; update then
                // ends its transaction without committing.
                return "UPDATE OR ABORT `ChatMessage` SET `messageId` = ?,`text` = ?,`date` = ?,`messageType` = ?,`typeData` = ?,`status` = ?,`authorChatId` = ?,`conversationId` = ? WHERE `messageId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbChatMessage value) {
                bindMessage(stmt, value);
                // Parameter 9 is the WHERE placeholder, after the eight SET values that
                // bindMessage fills.
                stmt.bindString(9, value.messageId);
            }
        };
    }

    /**
     * Positions 1 to 8 must follow the column list of both the INSERT and the UPDATE text; text
     * and typeData may be null and are bound as SQL NULL, while the other string fields always go
     * through bindString.
     */
    private void bindMessage(SupportSQLiteStatement stmt, DbChatMessage value) {
        stmt.bindString(1, value.messageId);
        if (value.getText() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getText());
        }
        // The date is stored as epoch milliseconds, which lets the page queries sort and compare
        // dates as plain numbers.
        stmt.bindLong(3, converter.toEpochMillis(value.date));
        stmt.bindString(4, value.messageType);
        if (value.getTypeData() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getTypeData());
        }
        stmt.bindLong(6, value.getStatus());
        // The author address is stored as a string; readMessages reverses this with
        // fromStoredString.
        stmt.bindString(7, converter.toStoredString(value.authorChatId));
        stmt.bindLong(8, value.getConversationId());
    }

    @Override
    public long insert(DbChatMessage message) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back.
            long rowId = insertionAdapter.insertAndReturnId(message);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(DbChatMessage message) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the UPDATE once for this message; the number of changed rows it returns
            // is not passed on, so the caller cannot tell whether a row matched.
            updateAdapter.handle(message);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int countMessages(String messageId) {
        // Runs at once on the calling thread, unlike the Rx methods below; COUNT(*) returns one
        // row, so the 0 fallback applies only if the cursor is empty.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ChatMessage WHERE messageId = ?", 1);
        statement.bindString(1, messageId);
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied, and null means no cancellation signal.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the pooled statement released even when reading throws; the
            // statement must not be used after release.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Maybe<DbChatMessage> loadMessage(String messageId) {
        // The query runs on each subscription, on the subscribing thread; returning null when no
        // row matches makes the Maybe complete empty instead of emitting.
        return Maybe.fromCallable(() -> {
            final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ChatMessage WHERE messageId = ?", 1);
            statement.bindString(1, messageId);
            final Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                List<DbChatMessage> messages = readMessages(cursor);
                return messages.isEmpty() ? null : messages.get(0);
            } finally {
                cursor.close();
                statement.release();
            }
        });
    }

    @Override
    public Single<List<DbChatMessage>> observeMessages(long localChatId) {
        // createSingle runs the query when subscribed and emits the list once; it does not emit
        // again when the table changes later.
        return RxRoom.createSingle(() -> {
            final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                    "SELECT * FROM ChatMessage WHERE conversationId = ? ORDER BY date DESC LIMIT ?", 2);
            statement.bindLong(1, localChatId);
            statement.bindLong(2, PAGE_SIZE);
            return query(statement);
        });
    }

    @Override
    public Single<List<DbChatMessage>> observeMessagesSince(long localChatId, Instant date) {
        return RxRoom.createSingle(() -> {
            final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                    "SELECT * FROM ChatMessage WHERE conversationId = ? AND date < ? ORDER BY date DESC LIMIT ?", 3);
            statement.bindLong(1, localChatId);
            // Converted the same way bindMessage stores dates, so both sides of the comparison are
            // epoch milliseconds.
            statement.bindLong(2, converter.toEpochMillis(date));
            statement.bindLong(3, PAGE_SIZE);
            return query(statement);
        });
    }

    /**
     * Shared by both page queries; because the statement is released here, each callable acquires
     * a new one on every subscription.
     */
    private List<DbChatMessage> query(RoomSQLiteQuery statement) {
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            return readMessages(cursor);
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Column positions are looked up by name once, before the loop, so SELECT * may return columns
     * in any order; a missing column throws before any row is read.
     */
    private List<DbChatMessage> readMessages(Cursor cursor) {
        final int messageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
        final int text = CursorUtil.getColumnIndexOrThrow(cursor, "text");
        final int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int messageType = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
        final int typeData = CursorUtil.getColumnIndexOrThrow(cursor, "typeData");
        final int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int authorChatId = CursorUtil.getColumnIndexOrThrow(cursor, "authorChatId");
        final int conversationId = CursorUtil.getColumnIndexOrThrow(cursor, "conversationId");
        // Sized from the row count so the list does not need to grow; an empty cursor gives an
        // empty list, never null.
        final List<DbChatMessage> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            final DbChatMessage message = new DbChatMessage();
            message.messageId = cursor.getString(messageId);
            // getString returns null for a NULL column, which matches the nullable text and
            // typeData written by bindMessage.
            message.setText(cursor.getString(text));
            message.date = converter.fromEpochMillis(cursor.getLong(date));
            message.messageType = cursor.getString(messageType);
            message.setTypeData(cursor.getString(typeData));
            message.setStatus(cursor.getInt(status));
            // Reverses the toStoredString conversion done in bindMessage.
            message.authorChatId = converter.fromStoredString(cursor.getString(authorChatId));
            message.setConversationId(cursor.getLong(conversationId));
            result.add(message);
        }
        return result;
    }
}

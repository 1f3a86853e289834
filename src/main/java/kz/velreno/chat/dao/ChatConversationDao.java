/*
 * Persists and reads chat conversation rows on a Room database, joining each one to the ChatEntity
 * row that its remoteEntityId points at. Writes go through an insert-or-ignore adapter and an
 * update-by-id adapter, and each call runs in its own transaction. There are three reads.
 * loadConversation waits until its Maybe is subscribed and then looks up a bare conversation row.
 * observeConversations re-runs a five-table join and emits a fresh list whenever any of those
 * tables changes. findConversation runs a similar join at once on the calling thread. Every
 * XmppAddress passes through one shared DbConverters instance, both when it is written and when it
 * is read.
 */
package kz.velreno.chat.dao;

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
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import kz.velreno.data.db.DbConverters;
import kz.velreno.chat.db.entity.DbChatContact;
import kz.velreno.chat.db.entity.DbChatConversation;
import kz.velreno.chat.db.entity.DbChatEntity;
import kz.velreno.chat.db.entity.DbChatGroup;
import kz.velreno.chat.db.entity.DbChatMessage;
import kz.velreno.chat.db.bundle.ConversationBundle;
import kz.velreno.chat.model.XmppAddress;

/**
 * Implements ConversationDao over the RoomDatabase given to the constructor. The constructor
 * builds the two write adapters once, and every later write reuses them.
 */
public final class ChatConversationDao implements ConversationDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DbChatConversation> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<DbChatConversation> updateAdapter;

    /**
     * Writes and WHERE clauses both use toStoredString, so a lookup matches only if the address
     * converts to exactly the string that was stored at insert time. Reads go back through
     * fromStoredString, and message dates go through fromEpochMillis.
     */
    private final DbConverters converter = new DbConverters();

    public ChatConversationDao(RoomDatabase __db) {
        database = __db;
        insertionAdapter = new EntityInsertionAdapter<DbChatConversation>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE means a row that would break a uniqueness or other constraint, such as
                // one reusing an existing id, is skipped silently instead of raising. insert()
                // then gets -1 back rather than the existing row's id.
                return "INSERT OR IGNORE INTO `ChatConversation` (`id`,`localChatId`,`remoteEntityId`,`unreadMessageCount`,`lastMessageId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbChatConversation value) {
                // Bind positions must follow the column list in createQuery(): 1 id, 2 localChatId, 3
                // remoteEntityId, 4 unreadMessageCount, 5 lastMessageId. A null id binds SQL NULL,
                // not a number.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                // Whenever the converter returns null for the local address, localChatId is stored
                // as SQL NULL.
                String _tmp;
                _tmp = converter.toStoredString(value.getLocalChatId());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // Every read below uses remoteEntityId in an INNER JOIN against ChatEntity.id. A
                // conversation whose remoteEntityId names no entity row therefore never appears in
                // any query result.
                stmt.bindLong(3, value.getRemoteEntityId());
                stmt.bindLong(4, value.getUnreadMessageCount());
                if (value.getLastMessageId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastMessageId());
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<DbChatConversation>(__db) {
            @Override
            public String createQuery() {
                // The SET list rewrites every column including id, and the WHERE matches on that
                // same id, so the key never changes. If id is null, the WHERE becomes id = NULL,
                // which matches no row in SQL, so nothing is updated. OR ABORT undoes just this
                // statement on a constraint violation and throws.
                return "UPDATE OR ABORT `ChatConversation` SET `id` = ?,`localChatId` = ?,`remoteEntityId` = ?,`unreadMessageCount` = ?,`lastMessageId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbChatConversation value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                String _tmp;
                _tmp = converter.toStoredString(value.getLocalChatId());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindLong(3, value.getRemoteEntityId());
                stmt.bindLong(4, value.getUnreadMessageCount());
                if (value.getLastMessageId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastMessageId());
                }
                // Position 6 feeds the WHERE clause, so it must carry the same id as position 1.
                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getId());
                }
            }
        };
    }

    @Override
    public long insert(DbChatConversation conversation) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // If the adapter throws, setTransactionSuccessful() is skipped and endTransaction() in finally still runs.
        try {
            long rowId = insertionAdapter.insertAndReturnId(conversation);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(DbChatConversation conversation) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Same sequence as insert: setTransactionSuccessful() is reached only when the adapter returns normally.
            updateAdapter.handle(conversation);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Maybe<DbChatConversation> loadConversation(XmppAddress localChatId,
                                                    XmppAddress entityChatId) {
        String __query = "SELECT\n"
                + "            conv.id,\n"
                + "            conv.localChatId,\n"
                + "            conv.remoteEntityId,\n"
                + "            conv.unreadMessageCount,\n"
                + "            conv.lastMessageId\n"
                + "        FROM\n"
                + "            ChatConversation conv\n"
                + "            INNER JOIN ChatEntity entity ON conv.remoteEntityId = entity.id\n"
                + "        WHERE localChatId = ? AND entity.chatId = ?";
        // acquire takes a query object sized for two arguments from Room's pool. It stays bound
        // for the Maybe's lifetime, so subscribing again reruns the same bound lookup.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(__query, 2);
        int _argIndex = 1;
        String _tmp;
        _tmp = converter.toStoredString(localChatId);
        if (_tmp == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        String _tmp_1;
        _tmp_1 = converter.toStoredString(entityChatId);
        if (_tmp_1 == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, _tmp_1);
        }
        return Maybe.fromCallable(new Callable<DbChatConversation>() {
            @Override
            public DbChatConversation call() throws Exception {
                // Unlike observeConversations and findConversation, this read opens no transaction
                // of its own. It executes on whichever thread subscribes.
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLocalChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "localChatId");
                    final int _cursorIndexOfRemoteEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteEntityId");
                    final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
                    final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
                    final DbChatConversation _result;
                    // Only the first row is mapped. The SQL has no ORDER BY, so if several
                    // conversations match the same pair, SQLite decides which one is returned.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId;
                        // id is a nullable Long on the Java side, so SQL NULL becomes null rather
                        // than 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final XmppAddress _tmpLocalChatId;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfLocalChatId);
                        _tmpLocalChatId = converter.fromStoredString(_tmp);
                        final long _tmpRemoteEntityId;
                        _tmpRemoteEntityId = _cursor.getLong(_cursorIndexOfRemoteEntityId);
                        final int _tmpUnreadMessageCount;
                        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
                        final String _tmpLastMessageId;
                        // getString yields null for SQL NULL, so a conversation with no last
                        // message keeps a null lastMessageId.
                        _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
                        _result = new DbChatConversation(_tmpId, _tmpLocalChatId, _tmpRemoteEntityId, _tmpUnreadMessageCount, _tmpLastMessageId);
                    } else {
                        // When the callable returns null, Maybe.fromCallable completes without a
                        // value. A missing conversation therefore reaches subscribers as an empty
                        // Maybe, not as an error.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the query once the callable is collected
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Flowable<List<ConversationBundle>> observeConversations(XmppAddress localChatId) {
        String __query = "SELECT\n"
                + "            conv.id as conv_id,\n"
                + "            conv.unreadMessageCount as conv_unreadMessageCount,\n"
                + "            conv.localChatId as conv_localChatId,\n"
                + "            conv.remoteEntityId as conv_remoteEntityId,\n"
                + "\n"
                + "            entity.chatId as entity_chatId,\n"
                + "            entity.avatarThumbnailUrl as entity_avatarThumbnailUrl,\n"
                + "            entity.avatarFullImageUrl as entity_avatarFullImageUrl,\n"
                + "\n"
                + "            contact.phoneBookFirstName as contact_phoneBookFirstName,\n"
                + "            contact.phoneBookLastName as contact_phoneBookLastName,\n"
                + "            contact.vcardFirstName as contact_vcardFirstName,\n"
                + "            contact.vcardLastName as contact_vcardLastName,\n"
                + "            contact.phoneNumber as contact_phoneNumber,\n"
                + "\n"
                + "            grp.name as group_name,\n"
                + "\n"
                + "            message.messageId,\n"
                + "            message.text,\n"
                + "            message.date,\n"
                + "            message.messageType,\n"
                + "            message.typeData,\n"
                + "            message.status,\n"
                + "            message.authorChatId,\n"
                + "            message.conversationId\n"
                + "        FROM\n"
                + "            ChatConversation conv\n"
                + "            INNER JOIN ChatEntity entity ON conv.remoteEntityId = entity.id\n"
                + "            LEFT JOIN ChatGroup grp ON entity.id = grp.groupId\n"
                + "            LEFT JOIN ChatContact contact ON entity.id = contact.contactId\n"
                + "            LEFT JOIN ChatMessage message ON conv.lastMessageId = message.messageId\n"
                + "        WHERE\n"
                + "            conv.localChatId = ?";
        // Unlike findConversation, this method does not release the query after one run. The
        // Flowable may re-run it many times, so finalize() releases it instead.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(__query, 1);
        int _argIndex = 1;
        String _tmp;
        _tmp = converter.toStoredString(localChatId);
        if (_tmp == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, _tmp);
        }
        // RxRoom re-runs the callable and emits a new list whenever any of the five named tables
        // is invalidated. A table that is joined in the SQL but missing from this array would not
        // trigger a refresh. When no conversation matches, the emitted list is empty, not absent.
        return RxRoom.createFlowable(database, true, new String[] {"ChatConversation", "ChatEntity", "ChatGroup", "ChatContact", "ChatMessage"}, new Callable<List<ConversationBundle>>() {
            @Override
            public List<ConversationBundle> call() throws Exception {
                // All reads happen between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only after every row has
                // been mapped, so an exception while mapping skips it.
                database.beginTransaction();
                List<ConversationBundle> _result;
                try {
                    final Cursor _cursor = DBUtil.query(database, query, false, null);
                    try {
                        // Columns are looked up by alias, so their order in the SELECT does not
                        // matter. The conv_, entity_, contact_ and group_ prefixes keep names
                        // distinct across the joined tables. The message columns keep their bare
                        // names, so they rely on no other selected column sharing them.
                        final int _cursorIndexOfIdx1 = CursorUtil.getColumnIndexOrThrow(_cursor, "conv_id");
                        final int _cursorIndexOfUnreadMessageCountIdx2 = CursorUtil.getColumnIndexOrThrow(_cursor, "conv_unreadMessageCount");
                        final int _cursorIndexOfLocalChatIdIdx3 = CursorUtil.getColumnIndexOrThrow(_cursor, "conv_localChatId");
                        final int _cursorIndexOfRemoteEntityIdIdx4 = CursorUtil.getColumnIndexOrThrow(_cursor, "conv_remoteEntityId");
                        final int _cursorIndexOfChatIdIdx5 = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_chatId");
                        final int _cursorIndexOfAvatarThumbnailUrlIdx6 = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_avatarThumbnailUrl");
                        final int _cursorIndexOfAvatarFullImageUrlIdx7 = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_avatarFullImageUrl");
                        final int _cursorIndexOfPhoneBookFirstNameIdx8 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phoneBookFirstName");
                        final int _cursorIndexOfPhoneBookLastNameIdx9 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phoneBookLastName");
                        final int _cursorIndexOfVcardFirstNameIdx10 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_vcardFirstName");
                        final int _cursorIndexOfVcardLastNameIdx11 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_vcardLastName");
                        final int _cursorIndexOfPhoneNumberIdx12 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phoneNumber");
                        final int _cursorIndexOfNameIdx14 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
                        final int _cursorIndexOfMessageIdIdx15 = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                        final int _cursorIndexOfTextIdx16 = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                        final int _cursorIndexOfDateIdx17 = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        final int _cursorIndexOfMessageTypeIdx18 = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
                        final int _cursorIndexOfTypeDataIdx19 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeData");
                        final int _cursorIndexOfStatusIdx20 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfAuthorChatIdIdx21 = CursorUtil.getColumnIndexOrThrow(_cursor, "authorChatId");
                        final int _cursorIndexOfConversationIdIdx22 = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
                        // getCount() sizes the list to the number of result rows up front.
                        _result = new ArrayList<ConversationBundle>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final DbChatConversation _tmpChatConversation;
                            // Each part of the bundle is built only when at least one of its
                            // columns is non-NULL. The conversation comes from the driving table,
                            // so this branch yields null only if all four selected conversation
                            // columns are NULL.
                            if (_cursor.isNull(_cursorIndexOfIdx1) && _cursor.isNull(_cursorIndexOfUnreadMessageCountIdx2) && _cursor.isNull(_cursorIndexOfLocalChatIdIdx3) && _cursor.isNull(_cursorIndexOfRemoteEntityIdIdx4)) {
                                _tmpChatConversation = null;
                            } else {
                                final Long _tmpId;
                                if (_cursor.isNull(_cursorIndexOfIdx1)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(_cursorIndexOfIdx1);
                                }
                                final int _tmpUnreadMessageCount;
                                _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCountIdx2);
                                final XmppAddress _tmpLocalChatId;
                                final String _tmpTmp;
                                _tmpTmp = _cursor.getString(_cursorIndexOfLocalChatIdIdx3);
                                _tmpLocalChatId = converter.fromStoredString(_tmpTmp);
                                final long _tmpRemoteEntityId;
                                _tmpRemoteEntityId = _cursor.getLong(_cursorIndexOfRemoteEntityIdIdx4);
                                // This query does not select lastMessageId, so the conversation
                                // object carries null there. The last message itself reaches the
                                // bundle through setLastMessage below.
                                _tmpChatConversation = new DbChatConversation(_tmpId, _tmpLocalChatId, _tmpRemoteEntityId, _tmpUnreadMessageCount, null);
                            }
                            final DbChatEntity _tmpEntity;
                            if (_cursor.isNull(_cursorIndexOfChatIdIdx5) && _cursor.isNull(_cursorIndexOfAvatarThumbnailUrlIdx6) && _cursor.isNull(_cursorIndexOfAvatarFullImageUrlIdx7)) {
                                _tmpEntity = null;
                            } else {
                                final XmppAddress _tmpChatId;
                                final String _tmpTmp;
                                _tmpTmp = _cursor.getString(_cursorIndexOfChatIdIdx5);
                                _tmpChatId = converter.fromStoredString(_tmpTmp);
                                final String _tmpAvatarThumbnailUrl;
                                _tmpAvatarThumbnailUrl = _cursor.getString(_cursorIndexOfAvatarThumbnailUrlIdx6);
                                final String _tmpAvatarFullImageUrl;
                                _tmpAvatarFullImageUrl = _cursor.getString(_cursorIndexOfAvatarFullImageUrlIdx7);
                                // The entity's id is not selected, so the entity is built with a
                                // null id. By the join condition, that id equals the
                                // conversation's remoteEntityId, which is filled in.
                                _tmpEntity = new DbChatEntity(null, _tmpChatId, _tmpAvatarThumbnailUrl, _tmpAvatarFullImageUrl);
                            }
                            final DbChatContact _tmpContact;
                            // A conversation with no matching ChatContact row gets NULL in all
                            // five contact_ columns, so its contact is null. A contact row whose
                            // five fields are all NULL maps to null in the same way and cannot be
                            // told apart from no row.
                            if (_cursor.isNull(_cursorIndexOfPhoneBookFirstNameIdx8) && _cursor.isNull(_cursorIndexOfPhoneBookLastNameIdx9) && _cursor.isNull(_cursorIndexOfVcardFirstNameIdx10) && _cursor.isNull(_cursorIndexOfVcardLastNameIdx11) && _cursor.isNull(_cursorIndexOfPhoneNumberIdx12)) {
                                _tmpContact = null;
                            } else {
                                final String _tmpPhoneBookFirstName;
                                _tmpPhoneBookFirstName = _cursor.getString(_cursorIndexOfPhoneBookFirstNameIdx8);
                                final String _tmpPhoneBookLastName;
                                _tmpPhoneBookLastName = _cursor.getString(_cursorIndexOfPhoneBookLastNameIdx9);
                                final String _tmpVcardFirstName;
                                _tmpVcardFirstName = _cursor.getString(_cursorIndexOfVcardFirstNameIdx10);
                                final String _tmpVcardLastName;
                                _tmpVcardLastName = _cursor.getString(_cursorIndexOfVcardLastNameIdx11);
                                final String _tmpPhoneNumber;
                                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumberIdx12);
                                // The contact's own id is not selected and is left null. By the
                                // join, it would equal entity.id, which is the conversation's
                                // remoteEntityId.
                                _tmpContact = new DbChatContact(null, _tmpPhoneBookFirstName, _tmpPhoneBookLastName, _tmpVcardFirstName, _tmpVcardLastName, _tmpPhoneNumber);
                            }
                            final DbChatGroup _tmpGroup;
                            // A group exists only when group_name is non-NULL. A ChatGroup row
                            // with a NULL name therefore maps to no group at all.
                            if (_cursor.isNull(_cursorIndexOfNameIdx14)) {
                                _tmpGroup = null;
                            } else {
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfNameIdx14);
                                _tmpGroup = new DbChatGroup(null, _tmpName);
                            }
                            final DbChatMessage _tmpMessage;
                            // The message join is on conv.lastMessageId = message.messageId. A
                            // conversation whose lastMessageId is NULL, or names no stored
                            // message, gets NULL in all eight message columns and so a null
                            // lastMessage.
                            if (_cursor.isNull(_cursorIndexOfMessageIdIdx15) && _cursor.isNull(_cursorIndexOfTextIdx16) && _cursor.isNull(_cursorIndexOfDateIdx17) && _cursor.isNull(_cursorIndexOfMessageTypeIdx18) && _cursor.isNull(_cursorIndexOfTypeDataIdx19) && _cursor.isNull(_cursorIndexOfStatusIdx20) && _cursor.isNull(_cursorIndexOfAuthorChatIdIdx21) && _cursor.isNull(_cursorIndexOfConversationIdIdx22)) {
                                _tmpMessage = null;
                            } else {
                                _tmpMessage = new DbChatMessage();
                                _tmpMessage.messageId = _cursor.getString(_cursorIndexOfMessageIdIdx15);
                                _tmpMessage.setText(_cursor.getString(_cursorIndexOfTextIdx16));
                                final Long _tmp;
                                // date stays nullable all the way through: SQL NULL becomes a null
                                // Long before it is handed to fromEpochMillis.
                                if (_cursor.isNull(_cursorIndexOfDateIdx17)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfDateIdx17);
                                }
                                _tmpMessage.date = converter.fromEpochMillis(_tmp);
                                _tmpMessage.messageType = _cursor.getString(_cursorIndexOfMessageTypeIdx18);
                                _tmpMessage.setTypeData(_cursor.getString(_cursorIndexOfTypeDataIdx19));
                                final int _tmpStatus;
                                // status and conversationId are read with getInt and getLong,
                                // which give 0 for SQL NULL on SQLite cursors. Unlike date, they
                                // never come back null.
                                _tmpStatus = _cursor.getInt(_cursorIndexOfStatusIdx20);
                                _tmpMessage.setStatus(_tmpStatus);
                                final XmppAddress _tmpAuthorChatId;
                                final String _tmpTmp;
                                _tmpTmp = _cursor.getString(_cursorIndexOfAuthorChatIdIdx21);
                                _tmpAuthorChatId = converter.fromStoredString(_tmpTmp);
                                _tmpMessage.authorChatId = _tmpAuthorChatId;
                                final long _tmpConversationId;
                                _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationIdIdx22);
                                _tmpMessage.setConversationId(_tmpConversationId);
                            }
                            // One bundle is made per result row, in cursor order. The SQL has no
                            // ORDER BY, so the list order is whatever SQLite returns.
                            final ConversationBundle _tmpBundle = new ConversationBundle();
                            _tmpBundle.conversation = _tmpChatConversation;
                            _tmpBundle.entity = _tmpEntity;
                            _tmpBundle.setContact(_tmpContact);
                            _tmpBundle.setGroup(_tmpGroup);
                            _tmpBundle.setLastMessage(_tmpMessage);
                            _result.add(_tmpBundle);
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                // _result is returned only after endTransaction(). If mapping threw, the exception
                // leaves call() instead, and the Flowable receives it as an error.
                return _result;
            }

            // Releases the query once the callable is collected
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public ConversationBundle findConversation(XmppAddress localChatId,
                                                    XmppAddress entityChatId) {
        String __query = "SELECT\n"
                + "            conv.id as conv_id,\n"
                + "            conv.unreadMessageCount as conv_unreadMessageCount,\n"
                + "            conv.localChatId as conv_localChatId,\n"
                + "            conv.remoteEntityId as conv_remoteEntityId,\n"
                + "\n"
                + "            entity.chatId as entity_chatId,\n"
                + "            entity.avatarThumbnailUrl as entity_avatarThumbnailUrl,\n"
                + "            entity.avatarFullImageUrl as entity_avatarFullImageUrl,\n"
                + "\n"
                + "            grp.name as group_name,\n"
                + "\n"
                + "            contact.phoneBookFirstName as contact_phoneBookFirstName,\n"
                + "            contact.phoneBookLastName as contact_phoneBookLastName,\n"
                + "            contact.vcardFirstName as contact_vcardFirstName,\n"
                + "            contact.vcardLastName as contact_vcardLastName,\n"
                + "            contact.phoneNumber as contact_phoneNumber\n"
                + "        FROM\n"
                + "            ChatConversation conv\n"
                + "            INNER JOIN ChatEntity entity on conv.remoteEntityId = entity.id\n"
                + "            LEFT JOIN ChatGroup grp ON entity.id = grp.groupId\n"
                + "            LEFT JOIN ChatContact contact ON entity.id = contact.contactId\n"
                + "        WHERE localChatId = ? AND entity.chatId = ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(__query, 2);
        int _argIndex = 1;
        String _tmp;
        _tmp = converter.toStoredString(localChatId);
        if (_tmp == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        String _tmp_1;
        _tmp_1 = converter.toStoredString(entityChatId);
        if (_tmp_1 == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, _tmp_1);
        }
        // Because this method blocks and opens a transaction at once, it must not be called on a
        // thread that cannot wait for the database.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        ConversationBundle _result;
        try {
            final Cursor _cursor = DBUtil.query(database, query, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "conv_id");
                final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conv_unreadMessageCount");
                final int _cursorIndexOfLocalChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "conv_localChatId");
                final int _cursorIndexOfRemoteEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "conv_remoteEntityId");
                final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_chatId");
                final int _cursorIndexOfAvatarThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_avatarThumbnailUrl");
                final int _cursorIndexOfAvatarFullImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_avatarFullImageUrl");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
                final int _cursorIndexOfPhoneBookFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phoneBookFirstName");
                final int _cursorIndexOfPhoneBookLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phoneBookLastName");
                final int _cursorIndexOfVcardFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_vcardFirstName");
                final int _cursorIndexOfVcardLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_vcardLastName");
                final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phoneNumber");
                // Only the first matching row is mapped, and with no ORDER BY, SQLite picks which
                // row comes first.
                if (_cursor.moveToFirst()) {
                    final DbChatConversation _tmpChatConversation;
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUnreadMessageCount) && _cursor.isNull(_cursorIndexOfLocalChatId) && _cursor.isNull(_cursorIndexOfRemoteEntityId)) {
                        _tmpChatConversation = null;
                    } else {
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final int _tmpUnreadMessageCount;
                        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
                        final XmppAddress _tmpLocalChatId;
                        final String _tmpTmp;
                        _tmpTmp = _cursor.getString(_cursorIndexOfLocalChatId);
                        _tmpLocalChatId = converter.fromStoredString(_tmpTmp);
                        final long _tmpRemoteEntityId;
                        _tmpRemoteEntityId = _cursor.getLong(_cursorIndexOfRemoteEntityId);
                        _tmpChatConversation = new DbChatConversation(_tmpId, _tmpLocalChatId, _tmpRemoteEntityId, _tmpUnreadMessageCount, null);
                    }
                    final DbChatEntity _tmpEntity;
                    if (_cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfAvatarThumbnailUrl) && _cursor.isNull(_cursorIndexOfAvatarFullImageUrl)) {
                        _tmpEntity = null;
                    } else {
                        final XmppAddress _tmpChatId;
                        final String _tmpTmp;
                        _tmpTmp = _cursor.getString(_cursorIndexOfChatId);
                        _tmpChatId = converter.fromStoredString(_tmpTmp);
                        final String _tmpAvatarThumbnailUrl;
                        _tmpAvatarThumbnailUrl = _cursor.getString(_cursorIndexOfAvatarThumbnailUrl);
                        final String _tmpAvatarFullImageUrl;
                        _tmpAvatarFullImageUrl = _cursor.getString(_cursorIndexOfAvatarFullImageUrl);
                        // As in observeConversations, the entity id is not selected and stays
                        // null. The conversation's remoteEntityId holds the same value.
                        _tmpEntity = new DbChatEntity(null, _tmpChatId, _tmpAvatarThumbnailUrl, _tmpAvatarFullImageUrl);
                    }
                    final DbChatGroup _tmpGroup;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpGroup = null;
                    } else {
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _tmpGroup = new DbChatGroup(null, _tmpName);
                    }
                    final DbChatContact _tmpContact;
                    if (_cursor.isNull(_cursorIndexOfPhoneBookFirstName) && _cursor.isNull(_cursorIndexOfPhoneBookLastName) && _cursor.isNull(_cursorIndexOfVcardFirstName) && _cursor.isNull(_cursorIndexOfVcardLastName) && _cursor.isNull(_cursorIndexOfPhoneNumber)) {
                        _tmpContact = null;
                    } else {
                        final String _tmpPhoneBookFirstName;
                        _tmpPhoneBookFirstName = _cursor.getString(_cursorIndexOfPhoneBookFirstName);
                        final String _tmpPhoneBookLastName;
                        _tmpPhoneBookLastName = _cursor.getString(_cursorIndexOfPhoneBookLastName);
                        final String _tmpVcardFirstName;
                        _tmpVcardFirstName = _cursor.getString(_cursorIndexOfVcardFirstName);
                        final String _tmpVcardLastName;
                        _tmpVcardLastName = _cursor.getString(_cursorIndexOfVcardLastName);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        _tmpContact = new DbChatContact(null, _tmpPhoneBookFirstName, _tmpPhoneBookLastName, _tmpVcardFirstName, _tmpVcardLastName, _tmpPhoneNumber);
                    }
                    _result = new ConversationBundle();
                    _result.conversation = _tmpChatConversation;
                    _result.entity = _tmpEntity;
                    _result.setGroup(_tmpGroup);
                    _result.setContact(_tmpContact);
                } else {
                    // A null result still reaches setTransactionSuccessful(), so an empty lookup
                    // commits normally and returns null.
                    _result = null;
                }
                // setTransactionSuccessful() runs only after the single row has been fully mapped.
                database.setTransactionSuccessful();
            } finally {
                _cursor.close();
                // query.release() runs here, right after the query's one use, rather than from finalize
                // as in the two reactive methods.
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return _result;
    }
}

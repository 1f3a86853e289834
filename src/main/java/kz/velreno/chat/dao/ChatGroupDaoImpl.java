/*
 * Reads and writes chat groups in a Room database, returning bundles that pair a chat entity row
 * with either its group row or a member's contact row. Each lookup turns an address into its
 * stored string through the shared converter and binds it into a pooled query. Cursor rows are
 * mapped column by column into the bundles. observeContacts and observeGroups wrap the query in a
 * Single that runs it each time it is subscribed, while findGroup runs at once on the calling
 * thread and releases its statement straight away. insert and update each run one adapter call
 * inside their own transaction.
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

import io.reactivex.Single;

import kz.velreno.chat.db.bundle.ContactBundle;
import kz.velreno.chat.db.bundle.GroupBundle;
import kz.velreno.chat.db.entity.DbChatEntity;
import kz.velreno.chat.db.entity.DbChatGroup;
import kz.velreno.chat.db.entity.DbChatContact;
import kz.velreno.chat.model.XmppAddress;
import kz.velreno.data.db.DbConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChatGroupDaoImpl implements GroupDao {
    /**
     * Shared by both adapters and every query; every read and write in this class goes through
     * this one database.
     */
    private final RoomDatabase database;

    /**
     * Writes new ChatGroup rows; with OR IGNORE, a row that breaks a constraint is skipped instead
     * of raising an error.
     */
    private final EntityInsertionAdapter<DbChatGroup> groupInsertionAdapter;

    /**
     * Rewrites an existing ChatGroup row, found by its groupId.
     */
    private final EntityDeletionOrUpdateAdapter<DbChatGroup> groupUpdateAdapter;

    /**
     * Maps an XmppAddress to the string kept in chatId-style columns and back, so bound parameters
     * and read-back addresses use the same form.
     */
    private final DbConverters chatIdConverter = new DbConverters();

    public ChatGroupDaoImpl(RoomDatabase database) {
        this.database = database;
        this.groupInsertionAdapter = new EntityInsertionAdapter<DbChatGroup>(database) {
            @Override
            public String createQuery() {
                // Columns are bound in this order: 1 is groupId, 2 is name.
                return "INSERT OR IGNORE INTO `ChatGroup` (`groupId`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbChatGroup value) {
                // A null Long id is bound as SQL NULL; passing it to bindLong would unbox it and
                // throw a NullPointerException.
                if (value.getLocalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getLocalId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
            }
        };
        this.groupUpdateAdapter = new EntityDeletionOrUpdateAdapter<DbChatGroup>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation end the statement with an exception.
                // groupId is set to the same value the WHERE clause looks for, so only the name
                // can change.
                return "UPDATE OR ABORT `ChatGroup` SET `groupId` = ?,`name` = ? WHERE `groupId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbChatGroup value) {
                // Parameters 1 and 2 are bound exactly as in the insertion adapter.
                if (value.getLocalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getLocalId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // the WHERE clause matches on the same group id
                if (value.getLocalId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getLocalId());
                }
            }
        };
    }

    @Override  
    public Single<List<ContactBundle>> observeContacts(final XmppAddress address) {
        // Starts from the group's chat entity, then goes through ChatGroup and ChatMember to each
        // member's ChatContact and that contact's own ChatEntity row, giving one row per member.
        // The member's columns are not aliased, so they are read back by their bare names.
        final String _sql = "SELECT\n"
                + "            memberEntity.id,\n"
                + "            memberEntity.chatId,\n"
                + "            memberEntity.avatarThumbnailUrl,\n"
                + "            memberEntity.avatarFullImageUrl,\n"
                + "\n"
                + "            c.phoneNumber,\n"
                + "            c.vcardFirstName,\n"
                + "            c.vcardLastName,\n"
                + "            c.phoneBookFirstName,\n"
                + "            c.phoneBookLastName\n"
                + "        FROM\n"
                + "            ChatEntity groupEntity\n"
                + "            INNER JOIN ChatGroup g ON groupEntity.id = g.groupId\n"
                + "            INNER JOIN ChatMember m ON g.groupId = m.groupId\n"
                + "            INNER JOIN ChatContact c ON c.contactId = m.contactId\n"
                + "            INNER JOIN ChatEntity memberEntity ON memberEntity.id = c.contactId\n"
                + "        WHERE groupEntity.chatId = ?";
        // Takes a pooled statement with one argument slot. It is not released here because the
        // Single may run the query later, and more than once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        String _tmp = chatIdConverter.toStoredString(address);
        // When the converter gives null, NULL is bound. In SQL, chatId = NULL is never true, so
        // the query then returns no rows.
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // Nothing runs until subscription. Each subscriber re-runs the query with the already
        // bound statement and gets a fresh list.
        return RxRoom.createSingle(new Callable<List<ContactBundle>>() {
            @Override
            public List<ContactBundle> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run. A missing column throws
                    // IllegalArgumentException before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
                    final int _cursorIndexOfAvatarThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumbnailUrl");
                    final int _cursorIndexOfAvatarFullImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFullImageUrl");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfVcardFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "vcardFirstName");
                    final int _cursorIndexOfVcardLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "vcardLastName");
                    final int _cursorIndexOfPhoneBookFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookFirstName");
                    final int _cursorIndexOfPhoneBookLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookLastName");
                    // The row count only sets the starting capacity; rows are still added one by
                    // one in cursor order.
                    final List<ContactBundle> _result = new ArrayList<ContactBundle>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ContactBundle _item;
                        final DbChatEntity _tmpEntity;
                        // The entity is left null only when all four of its columns are NULL.
                        // Because the inner join needs memberEntity.id to equal c.contactId, id is
                        // never NULL in these rows, so an entity is built.
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfAvatarThumbnailUrl) && _cursor.isNull(_cursorIndexOfAvatarFullImageUrl)) {
                            _tmpEntity = null;
                        } else {
                            final Long _tmpLocalId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpLocalId = null;
                            } else {
                                _tmpLocalId = _cursor.getLong(_cursorIndexOfId);
                            }
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfChatId);
                            final XmppAddress _tmpRemoteChatId;
                            // The stored chatId string is turned back into an address through the
                            // same converter used for the parameter.
                            _tmpRemoteChatId = chatIdConverter.fromStoredString(_tmp_1);
                            final String _tmpAvatarThumbnailUrl;
                            _tmpAvatarThumbnailUrl = _cursor.getString(_cursorIndexOfAvatarThumbnailUrl);
                            final String _tmpAvatarFullImageUrl;
                            _tmpAvatarFullImageUrl = _cursor.getString(_cursorIndexOfAvatarFullImageUrl);
                            _tmpEntity = new DbChatEntity(_tmpLocalId,_tmpRemoteChatId,_tmpAvatarThumbnailUrl,_tmpAvatarFullImageUrl);
                        }
                        final DbChatContact _tmpContact;
                        // Unlike the entity, the contact can be null here: the joins do not touch
                        // these five text columns, so they may all be NULL.
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfVcardFirstName) && _cursor.isNull(_cursorIndexOfVcardLastName) && _cursor.isNull(_cursorIndexOfPhoneBookFirstName) && _cursor.isNull(_cursorIndexOfPhoneBookLastName)) {
                            _tmpContact = null;
                        } else {
                            final String _tmpPhoneNumber;
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                            final String _tmpVcardFirstName;
                            _tmpVcardFirstName = _cursor.getString(_cursorIndexOfVcardFirstName);
                            final String _tmpVcardLastName;
                            _tmpVcardLastName = _cursor.getString(_cursorIndexOfVcardLastName);
                            final String _tmpPhoneBookFirstName;
                            _tmpPhoneBookFirstName = _cursor.getString(_cursorIndexOfPhoneBookFirstName);
                            final String _tmpPhoneBookLastName;
                            _tmpPhoneBookLastName = _cursor.getString(_cursorIndexOfPhoneBookLastName);
                            // The contact's id is passed as null because the query does not select
                            // contactId. The constructor takes the phone-book names first, then
                            // the vCard names, then the phone number, which differs from the
                            // column order.
                            _tmpContact = new DbChatContact(null,_tmpPhoneBookFirstName,_tmpPhoneBookLastName,_tmpVcardFirstName,_tmpVcardLastName,_tmpPhoneNumber);
                        }
                        // Fields are set directly on a new bundle; each row gives one bundle, and
                        // rows are never merged.
                        _item = new ContactBundle();
                        _item.entity = _tmpEntity;
                        _item.contact = _tmpContact;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on both success and exception, while the statement
                    // stays held for later subscriptions.
                    _cursor.close();
                }
            }

            // the pooled query is given back once the callable is collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override  
    public GroupBundle findGroup(final XmppAddress address) {
        // SELECT * over both tables. The columns read below are found by name: id, chatId and the
        // avatar URLs from ChatEntity, and groupId and name from ChatGroup.
        final String _sql = "SELECT *\n"
                + "        FROM\n"
                + "            ChatEntity e\n"
                + "            INNER JOIN ChatGroup g ON e.id = g.groupId\n"
                + "        WHERE e.chatId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        String _tmp = chatIdConverter.toStoredString(address);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // Room's check that throws if this blocking read is made while a suspending transaction is
        // open.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfAvatarThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumbnailUrl");
            final int _cursorIndexOfAvatarFullImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFullImageUrl");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final GroupBundle _result;
            // Only the first row is used. No match returns null, so callers must handle null, and
            // any further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                final DbChatEntity _tmpEntity;
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfAvatarThumbnailUrl) && _cursor.isNull(_cursorIndexOfAvatarFullImageUrl)) {
                    _tmpEntity = null;
                } else {
                    final Long _tmpLocalId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpLocalId = null;
                    } else {
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfId);
                    }
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfChatId);
                    final XmppAddress _tmpRemoteChatId;
                    _tmpRemoteChatId = chatIdConverter.fromStoredString(_tmp_1);
                    final String _tmpAvatarThumbnailUrl;
                    _tmpAvatarThumbnailUrl = _cursor.getString(_cursorIndexOfAvatarThumbnailUrl);
                    final String _tmpAvatarFullImageUrl;
                    _tmpAvatarFullImageUrl = _cursor.getString(_cursorIndexOfAvatarFullImageUrl);
                    _tmpEntity = new DbChatEntity(_tmpLocalId,_tmpRemoteChatId,_tmpAvatarThumbnailUrl,_tmpAvatarFullImageUrl);
                }
                final DbChatGroup _tmpGroup;
                // The group is null only if both groupId and name are NULL. The inner join on e.id
                // = g.groupId keeps groupId non-NULL, so a group is built here.
                if (_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfName)) {
                    _tmpGroup = null;
                } else {
                    final Long _tmpLocalId_1;
                    if (_cursor.isNull(_cursorIndexOfGroupId)) {
                        _tmpLocalId_1 = null;
                    } else {
                        _tmpLocalId_1 = _cursor.getLong(_cursorIndexOfGroupId);
                    }
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    _tmpGroup = new DbChatGroup(_tmpLocalId_1,_tmpName);
                }
                _result = new GroupBundle();
                _result.entity = _tmpEntity;
                _result.group = _tmpGroup;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement goes back to the pool as soon as the read ends, since nothing can
            // reuse it after this method returns.
            _statement.release();
        }
    }

    @Override  
    public Single<List<GroupBundle>> observeGroups(final XmppAddress address) {
        // Picks the conversations whose localChatId is the given address and joins each to its
        // remote entity. The inner join with ChatGroup drops any conversation whose remote entity
        // is not a group. The explicit column list keeps id and chatId unambiguous, since both
        // ChatConversation and ChatEntity could carry similar names.
        final String _sql = "SELECT\n"
                + "            e.id, e.chatId, e.avatarThumbnailUrl, e.avatarFullImageUrl,\n"
                + "            g.groupId, g.name\n"
                + "        FROM\n"
                + "            ChatConversation conv\n"
                + "            INNER JOIN ChatEntity e ON conv.remoteEntityId = e.id\n"
                + "            INNER JOIN ChatGroup g ON e.id = g.groupId\n"
                + "        WHERE\n"
                + "            conv.localChatId = ?";
        // As in observeContacts, the statement is released only when the callable is collected,
        // not after a run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        String _tmp = chatIdConverter.toStoredString(address);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        return RxRoom.createSingle(new Callable<List<GroupBundle>>() {
            @Override
            public List<GroupBundle> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
                    final int _cursorIndexOfAvatarThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumbnailUrl");
                    final int _cursorIndexOfAvatarFullImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFullImageUrl");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    // An empty result gives an empty list, never null.
                    final List<GroupBundle> _result = new ArrayList<GroupBundle>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GroupBundle _item;
                        final DbChatEntity _tmpEntity;
                        // Both null checks follow the same rule as findGroup, so with these inner
                        // joins each bundle gets both an entity and a group.
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfAvatarThumbnailUrl) && _cursor.isNull(_cursorIndexOfAvatarFullImageUrl)) {
                            _tmpEntity = null;
                        } else {
                            final Long _tmpLocalId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpLocalId = null;
                            } else {
                                _tmpLocalId = _cursor.getLong(_cursorIndexOfId);
                            }
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfChatId);
                            final XmppAddress _tmpRemoteChatId;
                            _tmpRemoteChatId = chatIdConverter.fromStoredString(_tmp_1);
                            final String _tmpAvatarThumbnailUrl;
                            _tmpAvatarThumbnailUrl = _cursor.getString(_cursorIndexOfAvatarThumbnailUrl);
                            final String _tmpAvatarFullImageUrl;
                            _tmpAvatarFullImageUrl = _cursor.getString(_cursorIndexOfAvatarFullImageUrl);
                            _tmpEntity = new DbChatEntity(_tmpLocalId,_tmpRemoteChatId,_tmpAvatarThumbnailUrl,_tmpAvatarFullImageUrl);
                        }
                        final DbChatGroup _tmpGroup;
                        if (_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfName)) {
                            _tmpGroup = null;
                        } else {
                            final Long _tmpLocalId_1;
                            if (_cursor.isNull(_cursorIndexOfGroupId)) {
                                _tmpLocalId_1 = null;
                            } else {
                                _tmpLocalId_1 = _cursor.getLong(_cursorIndexOfGroupId);
                            }
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            _tmpGroup = new DbChatGroup(_tmpLocalId_1,_tmpName);
                        }
                        _item = new GroupBundle();
                        _item.entity = _tmpEntity;
                        _item.group = _tmpGroup;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // the pooled query is given back once the callable is collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * A single insert inside its own transaction. setTransactionSuccessful is reached only if the
     * insert returns, so an exception lets endTransaction roll it back.
     */
    @Override  
    public long insert(final DbChatGroup group) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long _result;
        try {
            // Returns the new row id. For a skipped conflicting row, SQLite's insert call reports
            // -1 instead of an id.
            _result = groupInsertionAdapter.insertAndReturnId(group);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    /**
     * Runs in a transaction like insert. The number of changed rows is discarded, so a caller
     * cannot tell whether a group matched.
     */
    @Override  
    public void update(final DbChatGroup group) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds the id, the name and the id again, then runs the UPDATE. For example, a group
            // with id 7 and name "Team" runs SET groupId = 7, name = 'Team' WHERE groupId = 7. A
            // null id binds NULL in the WHERE clause, which matches no row.
            groupUpdateAdapter.handle(group);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

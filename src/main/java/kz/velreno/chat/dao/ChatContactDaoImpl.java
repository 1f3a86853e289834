/*
 * Stores and looks up chat contacts through Room: two prepared-statement adapters write
 * DbChatContact rows into the ChatContact table, and two queries read them back joined with their
 * ChatEntity rows as ContactBundle pairs. Writes go through insert and update, each wrapped in its
 * own transaction. Reads acquire a pooled RoomSQLiteQuery, bind arguments, walk the cursor and
 * then release both in a finally block. The queries read the six ChatContact columns back in the
 * same order the adapters bind them. The shared DbConverters instance turns XmppAddress values
 * into the stored string and back.
 */
package kz.velreno.chat.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import kz.velreno.chat.db.entity.DbChatContact;
import kz.velreno.chat.db.entity.DbChatEntity;
import kz.velreno.chat.db.bundle.ContactBundle;
import kz.velreno.chat.model.XmppAddress;
import kz.velreno.data.db.DbConverters;

/**
 * Each instance is tied to one database and builds its two adapters once, in the constructor;
 * every later call reuses them and the single converter.
 */
public final class ChatContactDaoImpl implements ContactDao {
  /**
   * Used in both directions: toStoredString when binding a chat id as a query argument, and
   * fromStoredString when reading the chatId column of a result row.
   */
  private final DbConverters __converters = new DbConverters();

  private final androidx.room.RoomDatabase __db;

  /**
   * Because the statement is INSERT OR IGNORE, a row that would break a uniqueness or key
   * constraint is skipped without an exception and the existing row stays as it was.
   */
  private final androidx.room.EntityInsertionAdapter<DbChatContact> __insertionAdapterOfDbChatContact;

  /**
   * Rewrites all six columns of the row whose contactId matches the contact's id. OR ABORT makes a
   * constraint conflict fail the statement with an exception.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<DbChatContact> __updateAdapterOfDbChatContact;

  public ChatContactDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbChatContact = new androidx.room.EntityInsertionAdapter<DbChatContact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ChatContact` (`contactId`,`phoneBookFirstName`,`phoneBookLastName`,`vcardFirstName`,`vcardLastName`,`phoneNumber`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DbChatContact value) {
        // Parameters 1 to 6 follow the column list in createQuery, one getter per position. A null
        // getter value binds SQL NULL instead of a string.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }

        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }

        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }

        // Position 4 is vcardFirstName and position 5 is vcardLastName, so the middle name and
        // company values are stored in those columns. The queries below read the same two columns
        // into the values they name middle name and company.
        if (value.getMiddleName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMiddleName());
        }

        if (value.getCompany() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompany());
        }

        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }
      }
    };
    this.__updateAdapterOfDbChatContact = new androidx.room.EntityDeletionOrUpdateAdapter<DbChatContact>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ChatContact` SET `contactId` = ?,`phoneBookFirstName` = ?,`phoneBookLastName` = ?,`vcardFirstName` = ?,`vcardLastName` = ?,`phoneNumber` = ? WHERE `contactId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DbChatContact value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }

        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }

        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }

        if (value.getMiddleName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMiddleName());
        }

        if (value.getCompany() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompany());
        }

        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }

        // Position 7 fills the WHERE clause with the same id as position 1, so the id column is
        // rewritten with its own value. If the id is null, contactId = NULL is never true, and the
        // update changes no row.
        if (value.getLocalId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLocalId());
        }
      }
    };
  }

  /**
   * Returns a bundle built from the first joined row whose chat id matches, or null when no row
   * matches. Any further matching rows are ignored.
   */
  @Override
  public ContactBundle findContact(XmppAddress chatId) {
    final String _sql = "SELECT *\n"
        + "        FROM ChatEntity e INNER JOIN ChatContact c ON e.id = c.contactId\n"
        + "        WHERE e.chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // When the converter yields null, NULL is bound; chatId = NULL matches nothing in SQL, so the
    // method then returns null.
    final String _tmp = __converters.toStoredString(chatId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Room's guard that throws if this blocking query runs inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled statement are released in the finally block on every path,
    // including a thrown exception.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before any row is read. If a name is
      // missing from the result set, getColumnIndexOrThrow throws.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfAvatarThumbnailUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumbnailUrl");
      final int _cursorIndexOfAvatarFullImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFullImageUrl");
      final int _cursorIndexOfContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfPhoneBookFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookFirstName");
      final int _cursorIndexOfPhoneBookLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookLastName");
      final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vcardFirstName");
      final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vcardLastName");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final ContactBundle _result;
      if(_cursor.moveToFirst()) {
        final DbChatEntity _tmpEntity;
        // A part becomes null only when all of its columns are null. The inner join needs e.id to
        // equal c.contactId, and a NULL id can never equal anything, so both ids are present in
        // every returned row and both parts are always built.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfAvatarThumbnailUrl) && _cursor.isNull(_cursorIndexOfAvatarFullImageUrl))) {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final XmppAddress _tmpChatId;
          final String _tmp_1;
          // A NULL chatId column reads as a null string, which is passed to the converter as it
          // is.
          _tmp_1 = _cursor.getString(_cursorIndexOfChatId);
          _tmpChatId = __converters.fromStoredString(_tmp_1);
          final String _tmpAvatarThumbnailUrl;
          _tmpAvatarThumbnailUrl = _cursor.getString(_cursorIndexOfAvatarThumbnailUrl);
          final String _tmpAvatarFullImageUrl;
          _tmpAvatarFullImageUrl = _cursor.getString(_cursorIndexOfAvatarFullImageUrl);
          _tmpEntity = new DbChatEntity(_tmpId,_tmpChatId,_tmpAvatarThumbnailUrl,_tmpAvatarFullImageUrl);
        }  else  {
          _tmpEntity = null;
        }
        final DbChatContact _tmpContact;
        if (! (_cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPhoneBookFirstName) && _cursor.isNull(_cursorIndexOfPhoneBookLastName) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfPhoneNumber))) {
          final Long _tmpLocalId;
          if (_cursor.isNull(_cursorIndexOfContactId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _cursor.getLong(_cursorIndexOfContactId);
          }
          final String _tmpFirstName;
          // The six contact values are read in the same column order the adapters bind them.
          _tmpFirstName = _cursor.getString(_cursorIndexOfPhoneBookFirstName);
          final String _tmpLastName;
          _tmpLastName = _cursor.getString(_cursorIndexOfPhoneBookLastName);
          final String _tmpMiddleName;
          _tmpMiddleName = _cursor.getString(_cursorIndexOfFirstName);
          final String _tmpCompany;
          _tmpCompany = _cursor.getString(_cursorIndexOfLastName);
          final String _tmpPhoneNumber;
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          _tmpContact = new DbChatContact(_tmpLocalId,_tmpFirstName,_tmpLastName,_tmpMiddleName,_tmpCompany,_tmpPhoneNumber);
        }  else  {
          _tmpContact = null;
        }
        // Fields are assigned after construction, and each one may hold null independently of the
        // other.
        _result = new ContactBundle();
        _result.entity=_tmpEntity;
        _result.contact=_tmpContact;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one bundle for each joined row whose phone number is in the list. Several contacts
   * sharing a number give several bundles. The list is empty when nothing matches.
   */
  @Override
  public List<ContactBundle> findByPhoneNumbers(List<String> numbers) {
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM ChatEntity e INNER JOIN ChatContact c ON e.id = c.contactId");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE c.phoneNumber IN (");
    // The placeholder count equals the list size. For example, two numbers give IN (?,?) with an
    // argument count of 2, bound at indices 1 and 2. An empty list gives IN (), which SQLite
    // accepts as always false, so the result is empty.
    final int _inputSize = numbers.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : numbers) {
      // A null entry binds NULL, which IN never matches. A repeated number does not repeat rows,
      // because IN only tests membership.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfAvatarThumbnailUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumbnailUrl");
      final int _cursorIndexOfAvatarFullImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFullImageUrl");
      final int _cursorIndexOfContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfPhoneBookFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookFirstName");
      final int _cursorIndexOfPhoneBookLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookLastName");
      final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vcardFirstName");
      final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vcardLastName");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      // The row count is only a capacity hint; rows are appended one per cursor step.
      final List<ContactBundle> _result = new ArrayList<ContactBundle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactBundle _item_1;
        final DbChatEntity _tmpEntity;
        // The same all-null rule as in findContact applies: under the inner join, both parts are
        // always built.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfAvatarThumbnailUrl) && _cursor.isNull(_cursorIndexOfAvatarFullImageUrl))) {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final XmppAddress _tmpChatId;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfChatId);
          _tmpChatId = __converters.fromStoredString(_tmp);
          final String _tmpAvatarThumbnailUrl;
          _tmpAvatarThumbnailUrl = _cursor.getString(_cursorIndexOfAvatarThumbnailUrl);
          final String _tmpAvatarFullImageUrl;
          _tmpAvatarFullImageUrl = _cursor.getString(_cursorIndexOfAvatarFullImageUrl);
          _tmpEntity = new DbChatEntity(_tmpId,_tmpChatId,_tmpAvatarThumbnailUrl,_tmpAvatarFullImageUrl);
        }  else  {
          _tmpEntity = null;
        }
        final DbChatContact _tmpContact;
        if (! (_cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPhoneBookFirstName) && _cursor.isNull(_cursorIndexOfPhoneBookLastName) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfPhoneNumber))) {
          final Long _tmpLocalId;
          if (_cursor.isNull(_cursorIndexOfContactId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _cursor.getLong(_cursorIndexOfContactId);
          }
          final String _tmpFirstName;
          _tmpFirstName = _cursor.getString(_cursorIndexOfPhoneBookFirstName);
          final String _tmpLastName;
          _tmpLastName = _cursor.getString(_cursorIndexOfPhoneBookLastName);
          final String _tmpMiddleName;
          _tmpMiddleName = _cursor.getString(_cursorIndexOfFirstName);
          final String _tmpCompany;
          _tmpCompany = _cursor.getString(_cursorIndexOfLastName);
          final String _tmpPhoneNumber;
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          _tmpContact = new DbChatContact(_tmpLocalId,_tmpFirstName,_tmpLastName,_tmpMiddleName,_tmpCompany,_tmpPhoneNumber);
        }  else  {
          _tmpContact = null;
        }
        // Each row gets its own bundle, so entries in the returned list share no objects.
        _item_1 = new ContactBundle();
        _item_1.entity=_tmpEntity;
        _item_1.contact=_tmpContact;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row id reported by insertAndReturnId for this single insert, computed inside the
   * transaction that the try block commits.
   */
  @Override
  public long insert(DbChatContact contact) {
    __db.assertNotSuspendingTransaction();
    // The try/finally makes endTransaction() run whether or not the write throws. setTransactionSuccessful() is reached only after the
    // write returns normally.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDbChatContact.insertAndReturnId(contact);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The count of changed rows from handle is not returned, so callers see no difference between an
   * update that matched a row and one that matched none.
   */
  @Override
  public void update(DbChatContact contact) {
    __db.assertNotSuspendingTransaction();
    // The same pattern as insert() applies: endTransaction() always runs, and setTransactionSuccessful() only runs after the update
    // returns without throwing.
    __db.beginTransaction();
    try {
      __updateAdapterOfDbChatContact.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

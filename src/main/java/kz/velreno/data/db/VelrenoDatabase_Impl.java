/*
 * Builds and opens the chat SQLite database through Room. The open callback creates six chat
 * tables, switches on foreign keys at every open and checks the on-disk layout against the
 * expected one. The tables form a tree rooted at ChatEntity, whose deletes cascade to contacts,
 * groups, conversations, members and messages. Lazily built DAOs all share this instance.
 * clearAllTables empties every table in one transaction and must run off the main thread, and the
 * invalidation tracker watches the same six tables so observers can refresh after writes.
 */
package kz.velreno.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kz.velreno.chat.dao.ChatEntityDao;
import kz.velreno.chat.dao.ChatGroupDaoImpl;
import kz.velreno.chat.dao.EntityDao;
import kz.velreno.chat.dao.GroupDao;
import kz.velreno.chat.dao.MessageDao;
import kz.velreno.chat.data.db.dao.MessageDaoImpl;
import kz.velreno.chat.dao.PairDao;

public final class VelrenoDatabase_Impl extends VelrenoDatabase {
  /**
   * Each DAO field starts null and is filled once by its getter; volatile lets a thread that skips
   * the lock still see a fully built instance.
   */
  private volatile kz.velreno.chat.dao.ContactDao _contactDao;

  private volatile kz.velreno.chat.dao.ConversationDao _conversationDao;

  private volatile EntityDao _entityDao;

  private volatile GroupDao _groupDao;

  private volatile PairDao _pairDao;

  private volatile MessageDao _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(5) fixes the schema version, and the helper compares it with the file's version to
    // choose between onCreate, a migration or, where the configuration allows, a rebuild through
    // dropAllTables then createAllTables. The two strings passed after the delegate are the
    // identity values the helper checks, and the first one is the value stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs only for a new file; SQLite checks foreign-key targets on write rather than at CREATE
      // TABLE, so ChatContact can be created before its parent ChatEntity.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // contactId is both the primary key and a reference to ChatEntity.id, so each contact row
        // is tied to the entity row with the same id and is removed with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatContact` (`contactId` INTEGER, `phoneBookFirstName` TEXT, `phoneBookLastName` TEXT, `vcardFirstName` TEXT, `vcardLastName` TEXT, `phoneNumber` TEXT NOT NULL, PRIMARY KEY(`contactId`), FOREIGN KEY(`contactId`) REFERENCES `ChatEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique index: storing a second contact with an already present phoneNumber violates it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatContact_phoneNumber` ON `ChatContact` (`phoneNumber`)");
        // Deleting the remote entity deletes its conversations and, through ChatMessage's key,
        // their messages.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatConversation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `localChatId` TEXT NOT NULL, `remoteEntityId` INTEGER NOT NULL, `unreadMessageCount` INTEGER NOT NULL, `lastMessageId` TEXT, FOREIGN KEY(`remoteEntityId`) REFERENCES `ChatEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // At most one conversation can exist for each (localChatId, remoteEntityId) pair.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatConversation_localChatId_remoteEntityId` ON `ChatConversation` (`localChatId`, `remoteEntityId`)");
        // Root table with no foreign keys; chatId is unique per row, while the autoincrement id is
        // what the other tables reference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chatId` TEXT NOT NULL, `avatarThumbnailUrl` TEXT, `avatarFullImageUrl` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatEntity_chatId` ON `ChatEntity` (`chatId`)");
        // Like ChatContact, groupId reuses the id of an entity row and is removed with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatGroup` (`groupId` INTEGER, `name` TEXT NOT NULL, PRIMARY KEY(`groupId`), FOREIGN KEY(`groupId`) REFERENCES `ChatEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatGroup_groupId` ON `ChatGroup` (`groupId`)");
        // A composite key lets a contact appear at most once per group; removing either the group
        // or the contact removes the membership.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMember` (`groupId` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, PRIMARY KEY(`groupId`, `contactId`), FOREIGN KEY(`groupId`) REFERENCES `ChatGroup`(`groupId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contactId`) REFERENCES `ChatContact`(`contactId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Messages use a text messageId as their key and belong to exactly one conversation;
        // deleting that conversation deletes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`messageId` TEXT NOT NULL, `text` TEXT, `date` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `typeData` TEXT, `status` INTEGER NOT NULL, `authorChatId` TEXT NOT NULL, `conversationId` INTEGER NOT NULL, PRIMARY KEY(`messageId`), FOREIGN KEY(`conversationId`) REFERENCES `ChatConversation`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatMessage_messageId_conversationId` ON `ChatMessage` (`messageId`, `conversationId`)");
        // The conversationId and date indices let queries filter by conversation or order by time
        // without a full table scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessage_conversationId` ON `ChatMessage` (`conversationId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessage_date` ON `ChatMessage` (`date`)");
        // room_master_table holds one row, and INSERT OR REPLACE keeps it at one; on later opens
        // the helper compares the stored string with the one it was given and reports a mismatch
        // instead of opening silently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7fa6afd6112eb339d17b96c722541808')");
      }

      // Drops the six chat tables but leaves room_master_table, which createAllTables then
      // overwrites. Callbacks get onDestructiveMigration after the drops because their data is
      // gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ChatContact`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatConversation`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatMember`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once after createAllTables on a new file and only forwards to the registered
      // callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that the base class and the callbacks below can reach the open
        // connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that writes to the six tables
        // can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Clears any full-text-search sync triggers left in the file once migrations finish.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Confirms the file's layout by building an expected TableInfo for each table, comparing it
      // with what TableInfo.read finds in the file, and returning at the first difference.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsChatContact = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, type, NOT NULL flag, primary-key position (0 when not in the
        // key), default value and origin. For example, contactId is INTEGER, nullable and the
        // first key column, which matches its CREATE statement, where it has no NOT NULL.
        _columnsChatContact.put("contactId", new TableInfo.Column("contactId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContact.put("phoneBookFirstName", new TableInfo.Column("phoneBookFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContact.put("phoneBookLastName", new TableInfo.Column("phoneBookLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContact.put("vcardFirstName", new TableInfo.Column("vcardFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContact.put("vcardLastName", new TableInfo.Column("vcardLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContact.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatContact = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns, mirroring the REFERENCES clause in createAllTables.
        _foreignKeysChatContact.add(new TableInfo.ForeignKey("ChatEntity", "CASCADE", "NO ACTION", Arrays.asList("contactId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChatContact = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag and column list; if the file's phoneNumber index
        // is missing or not unique, the equals check below fails.
        _indicesChatContact.add(new TableInfo.Index("index_ChatContact_phoneNumber", true, Arrays.asList("phoneNumber")));
        final TableInfo _infoChatContact = new TableInfo("ChatContact", _columnsChatContact, _foreignKeysChatContact, _indicesChatContact);
        final TableInfo _existingChatContact = TableInfo.read(_db, "ChatContact");
        // equals compares columns, foreign keys and indices. On any difference the result names
        // the expected entity class and prints both layouts for diagnosis.
        if (! _infoChatContact.equals(_existingChatContact)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatContact(kz.velreno.data.chat.db.model.DbChatContact).\n"
                  + " Expected:\n" + _infoChatContact + "\n"
                  + " Found:\n" + _existingChatContact);
        }
        final HashMap<String, TableInfo.Column> _columnsChatConversation = new HashMap<String, TableInfo.Column>(5);
        _columnsChatConversation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("localChatId", new TableInfo.Column("localChatId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("remoteEntityId", new TableInfo.Column("remoteEntityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("unreadMessageCount", new TableInfo.Column("unreadMessageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("lastMessageId", new TableInfo.Column("lastMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatConversation = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChatConversation.add(new TableInfo.ForeignKey("ChatEntity", "CASCADE", "NO ACTION", Arrays.asList("remoteEntityId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChatConversation = new HashSet<TableInfo.Index>(1);
        // The column order in the list matters: an index on (remoteEntityId, localChatId) in the
        // file would not equal this one.
        _indicesChatConversation.add(new TableInfo.Index("index_ChatConversation_localChatId_remoteEntityId", true, Arrays.asList("localChatId", "remoteEntityId")));
        final TableInfo _infoChatConversation = new TableInfo("ChatConversation", _columnsChatConversation, _foreignKeysChatConversation, _indicesChatConversation);
        final TableInfo _existingChatConversation = TableInfo.read(_db, "ChatConversation");
        if (! _infoChatConversation.equals(_existingChatConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatConversation(kz.velreno.data.chat.db.model.DbChatConversation).\n"
                  + " Expected:\n" + _infoChatConversation + "\n"
                  + " Found:\n" + _existingChatConversation);
        }
        final HashMap<String, TableInfo.Column> _columnsChatEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsChatEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatEntity.put("chatId", new TableInfo.Column("chatId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatEntity.put("avatarThumbnailUrl", new TableInfo.Column("avatarThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatEntity.put("avatarFullImageUrl", new TableInfo.Column("avatarFullImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ChatEntity references nothing, so its expected key set is empty and any foreign key
        // found in the file fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatEntity = new HashSet<TableInfo.Index>(1);
        _indicesChatEntity.add(new TableInfo.Index("index_ChatEntity_chatId", true, Arrays.asList("chatId")));
        final TableInfo _infoChatEntity = new TableInfo("ChatEntity", _columnsChatEntity, _foreignKeysChatEntity, _indicesChatEntity);
        final TableInfo _existingChatEntity = TableInfo.read(_db, "ChatEntity");
        if (! _infoChatEntity.equals(_existingChatEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatEntity(kz.velreno.data.chat.db.model.DbChatEntity).\n"
                  + " Expected:\n" + _infoChatEntity + "\n"
                  + " Found:\n" + _existingChatEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsChatGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsChatGroup.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatGroup = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChatGroup.add(new TableInfo.ForeignKey("ChatEntity", "CASCADE", "NO ACTION", Arrays.asList("groupId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChatGroup = new HashSet<TableInfo.Index>(1);
        _indicesChatGroup.add(new TableInfo.Index("index_ChatGroup_groupId", true, Arrays.asList("groupId")));
        final TableInfo _infoChatGroup = new TableInfo("ChatGroup", _columnsChatGroup, _foreignKeysChatGroup, _indicesChatGroup);
        final TableInfo _existingChatGroup = TableInfo.read(_db, "ChatGroup");
        if (! _infoChatGroup.equals(_existingChatGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatGroup(kz.velreno.data.chat.db.model.DbChatGroup).\n"
                  + " Expected:\n" + _infoChatGroup + "\n"
                  + " Found:\n" + _existingChatGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMember = new HashMap<String, TableInfo.Column>(2);
        // Both columns are NOT NULL, with key positions 1 and 2 matching PRIMARY KEY(groupId,
        // contactId); reversed positions in the file would not match.
        _columnsChatMember.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMember.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMember = new HashSet<TableInfo.ForeignKey>(2);
        // Members point at ChatGroup.groupId and ChatContact.contactId rather than directly at
        // ChatEntity, so an entity delete reaches them through two cascade steps.
        _foreignKeysChatMember.add(new TableInfo.ForeignKey("ChatGroup", "CASCADE", "NO ACTION", Arrays.asList("groupId"), Arrays.asList("groupId")));
        _foreignKeysChatMember.add(new TableInfo.ForeignKey("ChatContact", "CASCADE", "NO ACTION", Arrays.asList("contactId"), Arrays.asList("contactId")));
        // No CREATE INDEX is issued for ChatMember, so no index is expected.
        final HashSet<TableInfo.Index> _indicesChatMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMember = new TableInfo("ChatMember", _columnsChatMember, _foreignKeysChatMember, _indicesChatMember);
        final TableInfo _existingChatMember = TableInfo.read(_db, "ChatMember");
        if (! _infoChatMember.equals(_existingChatMember)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMember(kz.velreno.data.chat.db.model.DbChatGroupMember).\n"
                  + " Expected:\n" + _infoChatMember + "\n"
                  + " Found:\n" + _existingChatMember);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsChatMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("typeData", new TableInfo.Column("typeData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("authorChatId", new TableInfo.Column("authorChatId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("conversationId", new TableInfo.Column("conversationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChatMessage.add(new TableInfo.ForeignKey("ChatConversation", "CASCADE", "NO ACTION", Arrays.asList("conversationId"), Arrays.asList("id")));
        // Three indices are expected, one for each CREATE INDEX on ChatMessage, and only the
        // (messageId, conversationId) one is unique.
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(3);
        _indicesChatMessage.add(new TableInfo.Index("index_ChatMessage_messageId_conversationId", true, Arrays.asList("messageId", "conversationId")));
        _indicesChatMessage.add(new TableInfo.Index("index_ChatMessage_conversationId", false, Arrays.asList("conversationId")));
        _indicesChatMessage.add(new TableInfo.Index("index_ChatMessage_date", false, Arrays.asList("date")));
        final TableInfo _infoChatMessage = new TableInfo("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(_db, "ChatMessage");
        if (! _infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMessage(kz.velreno.data.chat.db.model.DbChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7fa6afd6112eb339d17b96c722541808", "8dbf54d1b5278d61d055c5eecb5fc8da");
    // The helper is built from the configuration's context and file name with the callback above,
    // and the configured factory supplies the concrete SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Deletes every row from all six tables in one transaction; assertNotMainThread throws on the
   * main thread unless the configuration permits main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferred, so the cascading keys are checked only once every table is empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Trace of the order: the ChatConversation delete already cascades to ChatMessage, and the
      // ChatEntity delete cascades to ChatGroup and ChatMember, so the last three DELETEs find
      // those tables empty or nearly so.
      _db.execSQL("DELETE FROM `ChatContact`");
      _db.execSQL("DELETE FROM `ChatConversation`");
      _db.execSQL("DELETE FROM `ChatEntity`");
      _db.execSQL("DELETE FROM `ChatGroup`");
      _db.execSQL("DELETE FROM `ChatMember`");
      _db.execSQL("DELETE FROM `ChatMessage`");
      // Only marks success; if any DELETE throws, endTransaction in the finally block rolls all of
      // them back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies the deletions into the main file,
      // and the cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection; otherwise it rebuilds the file to release the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // exactly the six table names passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatContact","ChatConversation","ChatEntity","ChatGroup","ChatMember","ChatMessage");
  }

  @Override
  public kz.velreno.chat.dao.ContactDao contactDao() {
    // Double-checked lazy creation: the unlocked read returns the cached DAO quickly, and the
    // second check under the lock stops two threads from each building one.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          // ChatContactDaoImpl receives this database so its queries run on the same connection
          // pool and the same tracker.
          _contactDao = new kz.velreno.chat.dao.ChatContactDaoImpl(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public kz.velreno.chat.dao.ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          // The ConversationDao instance built here is ChatConversationDao, created at most once
          // per database object.
          _conversationDao = new kz.velreno.chat.dao.ChatConversationDao(this);
        }
        return _conversationDao;
      }
    }
  }

  @Override
  public EntityDao entityDao() {
    if (_entityDao != null) {
      return _entityDao;
    } else {
      synchronized(this) {
        if(_entityDao == null) {
          // The EntityDao instance built here is ChatEntityDao, created under the same lock as the
          // other DAOs.
          _entityDao = new ChatEntityDao(this);
        }
        return _entityDao;
      }
    }
  }

  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          // The GroupDao instance built here is ChatGroupDaoImpl, using the same double-checked
          // pattern.
          _groupDao = new ChatGroupDaoImpl(this);
        }
        return _groupDao;
      }
    }
  }

  @Override
  public PairDao pairDao() {
    if (_pairDao != null) {
      return _pairDao;
    } else {
      synchronized(this) {
        if(_pairDao == null) {
          // The PairDao instance built here is ChatMemberDaoImpl, which works on the ChatMember
          // table registered with the tracker.
          _pairDao = new kz.velreno.chat.dao.ChatMemberDaoImpl(this);
        }
        return _pairDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          // The MessageDao instance built here is MessageDaoImpl from a separate package; it
          // shares this database like every other DAO.
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}

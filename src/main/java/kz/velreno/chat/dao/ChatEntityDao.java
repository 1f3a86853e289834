/*
 * Writes ChatEntity rows through Room. insert adds a row with OR IGNORE semantics, and update
 * rewrites the row matching the entity's id, each inside its own transaction. Both adapters store
 * the chat address through DbConverters. ChatConversationDao uses that same conversion when it
 * matches entity.chatId, so a stored entity is found only if its address converts to the identical
 * string.
 */
package kz.velreno.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kz.velreno.data.db.DbConverters;
import kz.velreno.chat.db.entity.DbChatEntity;

public final class ChatEntityDao implements EntityDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DbChatEntity> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<DbChatEntity> updateAdapter;

    private final DbConverters converter = new DbConverters();

    public ChatEntityDao(RoomDatabase __db) {
        database = __db;
        insertionAdapter = new EntityInsertionAdapter<DbChatEntity>(__db) {
            @Override
            public String createQuery() {
                // A conflicting row, such as one reusing an existing id, is skipped rather than
                // raising, and insert() then receives -1.
                return "INSERT OR IGNORE INTO `ChatEntity` (`id`,`chatId`,`avatarThumbnailUrl`,`avatarFullImageUrl`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbChatEntity value) {
                // Bind positions must follow createQuery(): 1 id, 2 chatId, 3 avatarThumbnailUrl, 4
                // avatarFullImageUrl.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                String _tmp;
                // The chat address is stored as the converter's string. If the converter returns
                // null, SQL NULL is written.
                _tmp = converter.toStoredString(value.getChatId());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getAvatarThumbnailUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAvatarThumbnailUrl());
                }
                if (value.getAvatarFullImageUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatarFullImageUrl());
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<DbChatEntity>(__db) {
            @Override
            public String createQuery() {
                // id is set to its own value and also matched in the WHERE, so the key never
                // changes. A null id matches no row, and nothing is updated.
                return "UPDATE OR ABORT `ChatEntity` SET `id` = ?,`chatId` = ?,`avatarThumbnailUrl` = ?,`avatarFullImageUrl` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbChatEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                String _tmp;
                _tmp = converter.toStoredString(value.getChatId());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getAvatarThumbnailUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAvatarThumbnailUrl());
                }
                if (value.getAvatarFullImageUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatarFullImageUrl());
                }
                // Position 5 is the WHERE key, so it must repeat position 1's id.
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getId());
                }
            }
        };
    }

    @Override
    public long insert(DbChatEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
            long rowId = insertionAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(DbChatEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

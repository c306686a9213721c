/*
 * Implements AppDatabase by building the SQLite open helper, the change tracker and the DAO
 * instances for the ChatModel and BackupFileModel tables. createOpenHelper hands the framework a
 * RoomOpenHelper delegate whose callbacks create or drop the tables, record the opened database
 * and check the schema after a migration. The identity hash passed with that delegate is compared
 * on open with the one stored in room_master_table. clearAllTables empties both tables at once and
 * then compacts the file. Both DAO accessors create their DAO once, locking on this instance.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile because the field is read outside the lock in chatModelDao; it makes a DAO written
  // under the lock fully visible to other threads.
  private volatile ChatModelDao _chatModelDao;

  private volatile BlockModelDao _blockModelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 here must equal the version in @Database; RoomOpenHelper compares it with the stored
    // version to choose between creating the tables and running migrations.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `text` TEXT, `isSelected` INTEGER NOT NULL, `pack` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BackupFileModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `path` TEXT, `isUploaded` INTEGER NOT NULL)");
        // Rows that repeat a (name, path) pair now conflict, so a REPLACE insert of such a
        // BackupFileModel deletes the old row first.
        _db.execSQL("CREATE UNIQUE INDEX `index_BackupFileModel_name_path` ON `BackupFileModel` (`name`, `path`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash, checked on each open against the same string
        // given to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c5a249fecfe515ce6a92edd0886aa97')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays and is rewritten by
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `ChatModel`");
        _db.execSQL("DROP TABLE IF EXISTS `BackupFileModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder, so it is checked before
        // looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the user callbacks run, so both already see the
        // open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers before migrations run; this database defines no
        // such tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column is (name, type, notNull, primaryKeyPosition): id is NOT NULL and first in
        // the primary key, nullable TEXT columns get false and 0.
        final HashMap<String, TableInfo.Column> _columnsChatModel = new HashMap<String, TableInfo.Column>(5);
        _columnsChatModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChatModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsChatModel.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsChatModel.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        _columnsChatModel.put("pack", new TableInfo.Column("pack", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatModel = new TableInfo("ChatModel", _columnsChatModel, _foreignKeysChatModel, _indicesChatModel);
        // TableInfo.read loads the schema now on disk; equals compares columns, foreign keys and
        // indices, so any mismatch left by a migration throws below.
        final TableInfo _existingChatModel = TableInfo.read(_db, "ChatModel");
        if (! _infoChatModel.equals(_existingChatModel)) {
          throw new IllegalStateException("Migration didn't properly handle ChatModel(com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel).\n"
                  + " Expected:\n" + _infoChatModel + "\n"
                  + " Found:\n" + _existingChatModel);
        }
        final HashMap<String, TableInfo.Column> _columnsBackupFileModel = new HashMap<String, TableInfo.Column>(4);
        _columnsBackupFileModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBackupFileModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBackupFileModel.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsBackupFileModel.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackupFileModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackupFileModel = new HashSet<TableInfo.Index>(1);
        // A migration that forgets the unique (name, path) index fails this check even if all
        // columns match.
        _indicesBackupFileModel.add(new TableInfo.Index("index_BackupFileModel_name_path", true, Arrays.asList("name", "path")));
        final TableInfo _infoBackupFileModel = new TableInfo("BackupFileModel", _columnsBackupFileModel, _foreignKeysBackupFileModel, _indicesBackupFileModel);
        final TableInfo _existingBackupFileModel = TableInfo.read(_db, "BackupFileModel");
        if (! _infoBackupFileModel.equals(_existingBackupFileModel)) {
          throw new IllegalStateException("Migration didn't properly handle BackupFileModel(com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.BackupFileModel).\n"
                  + " Expected:\n" + _infoBackupFileModel + "\n"
                  + " Found:\n" + _existingBackupFileModel);
        }
      }
    }, "0c5a249fecfe515ce6a92edd0886aa97", "664254185e88077cacaa8d3d904533f7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // A null configuration.name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The shadow-table and view maps are empty because no FTS tables or views exist; writes to
    // either listed table notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatModel","BackupFileModel");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChatModel`");
      _db.execSQL("DELETE FROM `BackupFileModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even if a delete failed; the checkpoint moves write-ahead-log pages into
      // the main file so VACUUM can reclaim their space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits inside an
      // outer transaction still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatModelDao chatModelDao() {
    // Fast path without the lock once the DAO exists; the second null check under the lock stops
    // two threads from each building one.
    if (_chatModelDao != null) {
      return _chatModelDao;
    } else {
      // Both accessors lock the same database instance, so creating one DAO briefly blocks the
      // other accessor.
      synchronized(this) {
        if(_chatModelDao == null) {
          _chatModelDao = new ChatModelDao_Impl(this);
        }
        return _chatModelDao;
      }
    }
  }

  @Override
  public BlockModelDao blockModelDao() {
    if (_blockModelDao != null) {
      return _blockModelDao;
    } else {
      synchronized(this) {
        if(_blockModelDao == null) {
          _blockModelDao = new BlockModelDao_Impl(this);
        }
        return _blockModelDao;
      }
    }
  }
}

/*
 * Room-style implementation of the BlockModelDao operations on the shared database. Most chat-line
 * calls are forwarded to an internal ChatModelDao_Impl built on the same database. Backup-file
 * inserts, chat updates, the full listing, the count and the file lookup run here. Each write here
 * opens a transaction that is marked successful only after its statement runs, so an exception
 * ends it without a commit. Each read acquires a pooled query, maps cursor columns by name into
 * new model objects, and closes the cursor and releases the query in a finally block.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.BackupFileModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BlockModelDao_Impl implements BlockModelDao {
  private final RoomDatabase db;

  /**
   * Built from the same database, so forwarded chat-line calls use the same connection and
   * transactions as this class.
   */
  private final ChatModelDao __chatModelDao;

  private final EntityInsertionAdapter __insertionAdapterOfBackupFileModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChatModel;

  public BlockModelDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__chatModelDao = new ChatModelDao_Impl(__db);
    // INSERT OR REPLACE: an id of 0 becomes NULL through nullif, so SQLite assigns a new id. A
    // clash on the unique name and path pair removes the old row before the new one is inserted.
    this.__insertionAdapterOfBackupFileModel = new EntityInsertionAdapter<BackupFileModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BackupFileModel`(`id`,`name`,`path`,`isUploaded`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BackupFileModel value) {
        // Parameter order follows the column list in createQuery: id, name, path, isUploaded.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        final int _tmp;
        // SQLite has no boolean column type, so true is stored as 1 and false as 0; findFile reads
        // any nonzero value back as true.
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // Rewrites every column of the row whose id matches. The id is bound twice, once as the new
    // value and once in the WHERE clause, so the key stays the same. OR ABORT makes a constraint
    // failure throw instead of being skipped.
    this.__updateAdapterOfChatModel = new EntityDeletionOrUpdateAdapter<ChatModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ChatModel` SET `id` = ?,`name` = ?,`text` = ?,`isSelected` = ?,`pack` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getPack() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPack());
        }
        // The sixth parameter is the WHERE id, taken from the same object as the first.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(ChatModel blockModel) {
    // Forwards a single row to the delegate; insertAll below does exactly the same despite its
    // name.
    __chatModelDao.insert(blockModel);
  }

  @Override
  public void insert(List<ChatModel> blockModel) {
    // Guards against running this blocking path inside a suspending Room transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All items go through the delegate's REPLACE insert inside one outer transaction. If any
      // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the outer
      // transaction back. An empty list commits nothing.
      for (ChatModel _item : blockModel) {
        __chatModelDao.insert(_item);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(BackupFileModel blockModel) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfBackupFileModel.insert(blockModel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(ChatModel blockModel) {
    __chatModelDao.insert(blockModel);
  }

  @Override
  public void delete(ChatModel blockModel) {
    __chatModelDao.delete(blockModel);
  }

  @Override
  public void Delete() {
    // Forwards to the delegate's bulk query, which removes rows whose id is not 0.
    __chatModelDao.Delete();
  }

  @Override
  public int update(ChatModel blockModel) {
    db.assertNotSuspendingTransaction();
    // handle returns the number of rows changed: 1 if a row with that id existed and 0 otherwise.
    // The total is returned only after the transaction is marked successful.
    int _total = 0;
    db.beginTransaction();
    try {
      _total +=__updateAdapterOfChatModel.handle(blockModel);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<ChatModel> findAll() {
    final String _sql = "SELECT * FROM ChatModel";
    // The 0 is the number of bind arguments; findFile acquires its query with 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      // Looking indexes up once by name keeps the loop independent of column order in SELECT *; a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfPack = CursorUtil.getColumnIndexOrThrow(_cursor, "pack");
      // Sized to the row count to avoid regrowth; an empty table yields an empty list, not null.
      final List<ChatModel> _result = new ArrayList<ChatModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatModel _item;
        _item = new ChatModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Any nonzero stored value reads as true.
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final String _tmpPack;
        _tmpPack = _cursor.getString(_cursorIndexOfPack);
        _item.setPack(_tmpPack);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, so the cursor is always closed and the pooled query
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM ChatModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _result;
      // COUNT(*) yields one row; the 0 fallback covers a cursor that has none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatModel> findAll(String name) {
    return __chatModelDao.findAll(name);
  }

  @Override
  public List<BackupFileModel> findFile(String name, String path) {
    // In SQL, "= ?" with NULL bound never matches, so a null name or path returns an empty list
    // even if rows hold NULL there.
    final String _sql = "SELECT * FROM backupfilemodel WHERE name = ? AND path=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Argument indexes are 1-based: name is bound to 1 and path to 2.
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      // The unique name and path index means at most one row can match, so the list holds zero or
      // one item.
      final List<BackupFileModel> _result = new ArrayList<BackupFileModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BackupFileModel _item;
        _item = new BackupFileModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        _item.setUploaded(_tmpIsUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatModel> findPackageAll(String pack) {
    return __chatModelDao.findPackageAll(pack);
  }

  @Override
  public List<ChatModel> findAll(String name, String pack) {
    return __chatModelDao.findAll(name, pack);
  }
}

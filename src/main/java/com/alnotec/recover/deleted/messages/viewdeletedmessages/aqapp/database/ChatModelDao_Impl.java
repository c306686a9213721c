/*
 * Room data access for the ChatModel table: one upsert, a delete by id, a bulk delete, and three
 * SELECT queries that filter on name, on name plus pack, or on pack. Each write runs inside its
 * own database transaction, which commits only if the statement completes. Each read binds its
 * arguments into a pooled RoomSQLiteQuery and walks a Cursor column by column into fresh ChatModel
 * objects. It then closes the cursor and returns the query to the pool. The three statement
 * helpers are built once in the constructor and shared by every call on this instance.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChatModelDao_Impl implements ChatModelDao {
  private final RoomDatabase db;

  /**
   * Builds and binds the upsert statement below; reused for every insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChatModel;

  /**
   * Deletes one row, matched only by the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChatModel;

  /**
   * Shared bulk-delete statement, acquired and released around each Delete() call so the compiled
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ChatModelDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfChatModel = new EntityInsertionAdapter<ChatModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a model whose id was never set is written without
        // an explicit id; a nonzero id, for example 7, is stored as given, and OR REPLACE
        // overwrites any row it conflicts with instead of failing.
        return "INSERT OR REPLACE INTO `ChatModel`(`id`,`name`,`text`,`isSelected`,`pack`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatModel value) {
        // Parameter indexes are 1-based and follow the column order in the INSERT above.
        stmt.bindLong(1, value.getId());
        // A null String must go through bindNull; the same pattern repeats for text and pack.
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
        // Booleans are stored as the integers 1 or 0; the read methods turn any nonzero value back
        // into true.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getPack() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPack());
        }
      }
    };
    this.__deletionAdapterOfChatModel = new EntityDeletionOrUpdateAdapter<ChatModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ChatModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatModel value) {
        // Only the id is bound, so the other fields of the passed model play no part in choosing
        // the row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row except one whose id is 0.
        final String _query = "DELETE FROM ChatModel WHERE id!=0";
        return _query;
      }
    };
  }

  @Override
  public void insert(ChatModel track) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    try {
      __insertionAdapterOfChatModel.insert(track);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(ChatModel track) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle binds the model's id and runs the DELETE; an id that matches no row changes
      // nothing.
      __deletionAdapterOfChatModel.handle(track);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void Delete() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is not returned to the pool while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ChatModel> findAll(String name) {
    // In SQL, = never matches NULL, so a null name binds NULL and yields an empty list.
    final String _sql = "SELECT * FROM ChatModel WHERE name = ?";
    // The second argument is the number of placeholders the query will bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      // Column indexes are looked up once by name; a missing column throws here instead of
      // returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfPack = CursorUtil.getColumnIndexOrThrow(_cursor, "pack");
      // Presized to the row count; no rows gives an empty list, never null.
      final List<ChatModel> _result = new ArrayList<ChatModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatModel _item;
        _item = new ChatModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // getString returns null for a NULL column, so null name, text or pack values come back as
        // null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final String _tmpPack;
        _tmpPack = _cursor.getString(_cursorIndexOfPack);
        _item.setPack(_tmpPack);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatModel> findAll(String name, String pack) {
    // Both arguments must match; if either is null, no row can match and the list is empty.
    final String _sql = "SELECT * FROM ChatModel WHERE name = ? AND pack=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (pack == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pack);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfPack = CursorUtil.getColumnIndexOrThrow(_cursor, "pack");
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
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final String _tmpPack;
        _tmpPack = _cursor.getString(_cursorIndexOfPack);
        _item.setPack(_tmpPack);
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
    // Same row mapping as findAll; a null pack returns an empty list.
    final String _sql = "SELECT * FROM ChatModel WHERE pack = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pack == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pack);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfPack = CursorUtil.getColumnIndexOrThrow(_cursor, "pack");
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
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final String _tmpPack;
        _tmpPack = _cursor.getString(_cursorIndexOfPack);
        _item.setPack(_tmpPack);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

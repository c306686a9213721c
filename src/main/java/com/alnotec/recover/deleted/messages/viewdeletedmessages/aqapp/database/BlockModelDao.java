/*
 * Declares the reads and writes on the ChatModel and BackupFileModel tables, and Room implements
 * each method from its annotation. Inserts use REPLACE, so a conflicting row is deleted and the
 * new one written instead of the call failing. Lookups filter ChatModel by name, pack or both, and
 * BackupFileModel by name and path.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.BackupFileModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;

import java.util.List;

@Dao
public interface BlockModelDao {
    /**
     * On a primary-key conflict the stored row with that id is replaced by this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatModel blockModel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ChatModel> blockModel);

    /**
     * Through the unique (name, path) index, inserting a file already recorded replaces that row
     * instead of adding a duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BackupFileModel blockModel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ChatModel blockModel);

    @Delete
    void delete(ChatModel blockModel);

    /**
     * Removes every ChatModel row whose id is not 0.
     */
    @Query("DELETE FROM ChatModel WHERE id!=0")
    void Delete();

    @Query("SELECT * FROM ChatModel")
    List<ChatModel> findAll();

    @Query("SELECT COUNT(*) FROM ChatModel")
    int count();

    /**
     * Matches by primary key and returns the number of rows changed, 0 when no row has that id.
     */
    @Update
    int update(ChatModel blockModel);

    /**
     * A null name matches no rows, because in SQL name = NULL is never true.
     */
    @Query("SELECT * FROM ChatModel WHERE name = :name")
    List<ChatModel> findAll(String name);

    /**
     * SQLite table names ignore case, so backupfilemodel resolves to BackupFileModel.
     */
    @Query("SELECT * FROM backupfilemodel WHERE name = :name AND path=:path")
    List<BackupFileModel> findFile(String name, String path);

    @Query("SELECT * FROM ChatModel WHERE pack = :pack")
    List<ChatModel> findPackageAll(String pack);

    @Query("SELECT * FROM ChatModel WHERE name = :name AND pack=:pack")
    List<ChatModel> findAll(String name, String pack);
}

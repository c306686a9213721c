/*
 * Room DAO for chat lines: REPLACE inserts, deletion by entity, a bulk delete, and lookups by
 * sender name, by source label, or by both. Room generates the SQL binding for each method from
 * these annotations.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;

import java.util.List;

@Dao
public interface ChatModelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatModel track);

    @Delete
    void delete(ChatModel track);

    @Query("DELETE FROM ChatModel WHERE id!=0")
    void Delete();

    @Query("SELECT * FROM ChatModel WHERE name = :name")
    List<ChatModel> findAll(String name);

    @Query("SELECT * FROM ChatModel WHERE name = :name AND pack=:pack")
    List<ChatModel> findAll(String name, String pack);

    @Query("SELECT * FROM ChatModel WHERE pack = :pack")
    List<ChatModel> findPackageAll(String pack);
}

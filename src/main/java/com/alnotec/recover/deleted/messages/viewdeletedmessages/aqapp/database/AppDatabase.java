/*
 * Declares a Room database at schema version 1, not exporting its schema, over the ChatModel and
 * BackupFileModel entity tables, and exposes two DAO accessors.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.BackupFileModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;

@Database(entities = {ChatModel.class, BackupFileModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ChatModelDao chatModelDao();

    public abstract BlockModelDao blockModelDao();
}

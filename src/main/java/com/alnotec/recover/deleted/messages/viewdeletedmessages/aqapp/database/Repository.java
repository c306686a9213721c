/*
 * Process-wide enum singleton that opens the Room database once and forwards save, lookup and
 * delete calls to its two DAOs. init must run before any other method, because every other method
 * dereferences roomDB.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database;

import android.content.Context;

import androidx.room.Room;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.BackupFileModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;

import java.util.List;

public enum Repository {
    INSTANCE;

    private AppDatabase roomDB;
    private static final String DATABASE_NAME = "DATABASE_NAME";
    private static final String TAG = Repository.class.getName();


    public void init(Context context) {

        // Queries are allowed on the main thread, and a schema version change with no migration
        // wipes and recreates the database; a second init call builds a new instance in place of
        // the old one.
        roomDB = Room.databaseBuilder(context,
                AppDatabase.class,
                DATABASE_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public void saveTrackUploadedFile(ChatModel model) {
        // Goes to blockModelDao, unlike saveChatModel, which uses chatModelDao.
        roomDB.blockModelDao().insert(model);
    }

    public List<BackupFileModel> findFile(String name, String path) {
        return roomDB.blockModelDao().findFile(name, path);

    }

    public void saveTrackUploadedFile(BackupFileModel model) {
        roomDB.blockModelDao().insert(model);
    }

    public void saveChatModel(ChatModel model) {
        roomDB.chatModelDao().insert(model);
    }

    public List<ChatModel> findAll(String name) {
        return roomDB.chatModelDao().findAll(name);
    }

    public List<ChatModel> findAll(String name, String pack) {
        return roomDB.chatModelDao().findAll(name, pack);
    }

    public List<ChatModel> findPackageAll(String pack) {
        return roomDB.chatModelDao().findPackageAll(pack);
    }

    public void deleteTrack(ChatModel model) {
        roomDB.chatModelDao().delete(model);
    }

    public void deleteALlMessages() {
        // Removes every chat row whose id is not 0.
        roomDB.chatModelDao().Delete();
    }

    public void close() {
        roomDB.close();
    }
}

/*
 * Room entity recording a file by name and path with an uploaded flag. The unique index on the
 * name and path pair means an INSERT OR REPLACE with an existing pair replaces the earlier row
 * instead of adding a second one.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(indices = {@Index(value = {"name", "path"}, unique = true)})
public class BackupFileModel {

    // An id of 0 is bound through nullif(?, 0) on insert, so SQLite assigns a fresh key.
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String path;
    private boolean isUploaded;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }
}

/*
 * Shows files from one backup folder in a grid, three per row. The "type" extra, 1 to 7 and
 * defaulting to 1, picks the folder by table index. Types 6 and 7 both read the status folder but
 * keep only images or only videos by extension, while other types list every entry. The listing
 * and its type go into a FileModel that is handed to the adapter.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.media;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Common;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.Constant;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.FileModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.adapters.Adapter;

import org.apache.commons.io.filefilter.WildcardFileFilter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;

public class MediaActivity extends Activity {

    public static final String TYPE = "type";
    /**
     * Indexed by type minus one, so its order must match the menu in MainActivity; the status
     * folder appears twice, for the image and video views.
     */
    private static final File[] folders = {Common.ImageBackupfolder, Common.VideoBackupfolder,
            Common.AudiobackUpfolder, Common.Docbackupfolder, Common.Voicebackupfolder,
            Common.Statusbackupfolder, Common.Statusbackupfolder};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileModel fileModel = new FileModel();
        fileModel.type = getIntent().getIntExtra(TYPE, 1);
        fileModel.files = new ArrayList<>();
        // A type outside 1 to 7 throws ArrayIndexOutOfBoundsException here.
        File folder = folders[fileModel.type - 1];
        File[] files;
        if (fileModel.type == 6) {
            files = folder.listFiles((FileFilter) new WildcardFileFilter(Constant.imageFilter));
        } else if (fileModel.type == 7) {
            files = folder.listFiles((FileFilter) new WildcardFileFilter(Constant.videoFilter));
        } else {
            files = folder.listFiles();
        }
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty instead of failing.
        if (files != null) {
            fileModel.files.addAll(Arrays.asList(files));
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new Adapter(this, fileModel));
        setContentView(recyclerView);
    }
}

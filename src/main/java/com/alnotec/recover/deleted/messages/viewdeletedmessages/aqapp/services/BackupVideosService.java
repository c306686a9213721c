/*
 * Backs up video files from Common.whatsAppFolderVideo into Common.VideoBackupfolder each time the
 * service is started. Only names matching the patterns in Constant.videoFilter are listed, newest
 * first. Each untracked name and path goes to uploadFile, which copies it, saves a record and
 * stores the listed count. After copy result 1 it may request a media scan, and it deletes the
 * source when that option is on. onCreate opens the Repository and, on API 26 and later, puts the
 * service in the foreground. The service stops after one pass, and onDestroy closes the
 * Repository.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Common;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.BackupFileModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.Constant;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.SharedPref;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database.Repository;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.filefilter.WildcardFileFilter;

public class BackupVideosService extends Service{

    /**
     * Filled by onStartCommand before uploadFile reads its size.
     */
    List<File> files = new ArrayList<>();
    private NotificationManager manager;
    SharedPref sharedPref;

    @Override
    public void onCreate() {
        sharedPref =  new SharedPref(this);
        // The Repository must be open for the findFile calls in onStartCommand and is closed in
        // onDestroy.
        Repository.INSTANCE.init(this);
        // Older versions skip the channel and the foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationChannel mChannel;

                // The id of the channel.
                String id = "my_channel_01";
                // The user-visible name of the channel.
                CharSequence name = "Channel human readable title";
                int importance = NotificationManager.IMPORTANCE_LOW;
                mChannel = new NotificationChannel(id, name, importance);

                manager = getSystemService(NotificationManager.class);

                // Configure the notification channel.
                mChannel.enableLights(false);
                mChannel.setSound(null, null);
                mChannel.enableVibration(false);
                mChannel.setLightColor(Color.GRAY);

                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                if (manager != null) {
                    manager.createNotificationChannel(mChannel);
                }


                Notification notification = new NotificationCompat.Builder(this, id)
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentTitle("")
                        .setDefaults(0)
                        .setSound(null)
                        .setContentText("").build();

                // Notification id 100, shared with the other backup services; errors here are
                // printed, and onCreate still completes.
                startForeground(100, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        super.onCreate();

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Re-lists the video folder with the pattern filter on each start; if nothing matches, the
        // loop is skipped and the service stops.
        files = getTheNewestFile(Common.whatsAppFolderVideo.toString(), Constant.videoFilter);

        // Permits the disk and database work below on the main thread, where onStartCommand runs.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        for (File f : files) {
            // Back up only files that are not tracked yet

            int count = Repository.INSTANCE.findFile(f.getName(),f.getPath()).size();


            // A count above zero means this name and path were recorded by an earlier pass, so no
            // copy is made.
            if (count > 0) {
                Log.e("TAG", " No new files ");
            }else {
                uploadFile(f.getPath());
            }

        }


        // Every copy above has completed synchronously before the service asks to stop.
        stopSelf();

        return super.onStartCommand(intent, flags, startId);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps entries whose names match any pattern, case-sensitive by default, and sorts them
     * newest first: matches modified at 5, 15 and 10 give 15, 10, 5. No matches or an unreadable
     * folder give an empty list.
     */
    public List<File> getTheNewestFile(String filePath, String[] videoFilter) {
        File dir = new File(filePath);

        File[] val = dir.listFiles((FileFilter) new WildcardFileFilter(videoFilter));
        List<File> f = new ArrayList<>();
        if (val != null && val.length > 0) {
            Arrays.sort(val, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            // A fixed-size list backed by the sorted array.
            f = Arrays.asList(val);
        }

        return f;

    }

    private void uploadFile(String path) {
        File file = new File(path);


        int copy = Common.copyImage(file, Common.VideoBackupfolder);

        Log.e("TAG", "Copy " + copy);
        // Other results return before a record is saved, so the video is tried again on the next
        // start.
        if (copy != 1 && copy != 2) {
            return;
        }


        BackupFileModel trackUploadedFile = new BackupFileModel();

        trackUploadedFile.setPath(file.getPath());
        trackUploadedFile.setName(file.getName());
        trackUploadedFile.setUploaded(true);

        // Recorded for both result 1 and result 2, so either result stops later passes from
        // copying it again.
        Repository.INSTANCE.saveTrackUploadedFile(trackUploadedFile);

        // The count of matching entries listed, such as 6 for six videos, not their size.
        sharedPref.putLong(SharedPref.VIDEOFOLDERSIZE,files.size());


        // Result 2 is recorded like result 1 but gets no scan request.
        if (copy == 1)
            refreshGallery(file);


        // False unless set; when set, the source video is removed after the record and the
        // optional scan request.
        if (sharedPref.getBolean(SharedPref.GALLERYDUPLICATION,false)){
            file.delete();
        }

    }

    private void refreshGallery(File file) {

        // The HIDEDATA lookup defaults to true, so a scan happens only when the preference is
        // stored as false.
        if (!sharedPref.getBolean(SharedPref.HIDEDATA,true)){

            // Built from Common.folder and the source file's name; the log line below prints the
            // source path instead.
            File galleryFile = new File(Common.folder, file.getName());
            Log.i("TAG", "Refreshing gallery : " + file.getPath());
            /* Refresh the gallery via the media scanner */
            MediaScannerConnection.scanFile(this,
                    new String[]{galleryFile.getPath()},
                    new String[]{"video/mp4"}, null);
        }
    }


    @Override
    public void onDestroy() {

        // Releases the Repository initialised in onCreate.
        Repository.INSTANCE.close();
        super.onDestroy();

    }

}

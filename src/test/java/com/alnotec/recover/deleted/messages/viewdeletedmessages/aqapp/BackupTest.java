/*
 * Runs each backup service under Robolectric against files placed in Common's source folders.
 * Checks what lands in the backup folders, the rows kept by Repository and the values stored in
 * default shared preferences. kinds() ties each service to its source folder, backup folder,
 * preference key and sample file name, so every loop applies the same checks to all six. Within
 * one test, files, rows and preference values left by one run are seen by the next run, which the
 * run-twice checks depend on.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp;

import android.app.Service;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database.Repository;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupAudioService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupDocsService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupImagesService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupStatusService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupVideosService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupVoiceService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackupTest extends AppTestCase {

    /**
     * Column order is fixed: 0 service class, 1 source folder, 2 backup folder, 3 preference key,
     * 4 file name. The loops cast by these indexes, so moving a column breaks every test.
     */
    private static Object[][] kinds() {
        return new Object[][]{
                {BackupImagesService.class, Common.whatsAppFolderImage, Common.ImageBackupfolder, SharedPref.IMAGEFOLDERSIZE, "a.jpg"},
                {BackupVideosService.class, Common.whatsAppFolderVideo, Common.VideoBackupfolder, SharedPref.VIDEOFOLDERSIZE, "a.mp4"},
                {BackupAudioService.class, Common.whatsAppFolderAudio, Common.AudiobackUpfolder, SharedPref.AUDIOFOLDERSIZE, "a.mp3"},
                {BackupVoiceService.class, Common.whatsAppFolderVoice, Common.Voicebackupfolder, SharedPref.VOICEFOLDERSIZE, "a.opus"},
                {BackupDocsService.class, Common.whatsAppFolderDocs, Common.Docbackupfolder, SharedPref.DOCFOLDERSIZE, "a.pdf"},
                {BackupStatusService.class, Common.whatsAppFolderStatus, Common.Statusbackupfolder, SharedPref.STATUSFOLDERSIZE, "a.jpg"}};
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * create() runs onCreate and startCommand(0, 1) runs onStartCommand with flags 0 and start id
     * 1. get() returns the instance so its foreground notification can be read.
     */
    private static Service run(Class<? extends Service> service) {
        return Robolectric.buildService(service).create().startCommand(0, 1).get();
    }

    @Test
    public void eachServiceBacksUpNewFilesOnce() throws IOException {
        for (Object[] kind : kinds()) {
            File original = write((File) kind[1], (String) kind[4]);
            // The ".part" file is a second entry in the source folder. The preference check below
            // expects it to be counted for four kinds but not for images and videos: 1 for images,
            // 2 for docs.
            write((File) kind[1], "b.mp4.part");
            File copy = new File((File) kind[2], (String) kind[4]);

            Service service = run((Class<? extends Service>) kind[0]);
            assertNotNull(kind[0] + " notification icon", shadowOf(service).getLastForegroundNotification().getSmallIcon());
            assertTrue(kind[0] + " copies", copy.isFile());
            // Exactly one row must match the source name and path; a second row would mean the
            // file was tracked twice.
            assertEquals(1, Repository.INSTANCE.findFile(original.getName(), original.getPath()).size());
            long expectedCount = kind[0] == BackupImagesService.class || kind[0] == BackupVideosService.class ? 1 : 2;
            assertEquals(expectedCount, preferences().getLong((String) kind[3], 0));
            // With the gallery duplication flag unset, the source file stays where it was.
            assertTrue(original.exists());

            // Removing the copy and running again proves the saved row, not the copy's presence,
            // is what stops a second backup.
            copy.delete();
            run((Class<? extends Service>) kind[0]);
            assertFalse(kind[0] + " copies a tracked file again", copy.exists());
        }
    }

    @Test
    public void galleryDuplicationDeletesOriginal() throws IOException {
        // commit() writes at once, so the service sees the flag when it starts.
        preferences().edit().putBoolean(SharedPref.GALLERYDUPLICATION, true).commit();
        File original = write(Common.whatsAppFolderDocs, "a.pdf");

        run(BackupDocsService.class);

        assertFalse(original.exists());
        assertTrue(new File(Common.Docbackupfolder, "a.pdf").isFile());
    }

    @Test
    public void failedCopyKeepsOriginalUntracked() throws IOException {
        preferences().edit().putBoolean(SharedPref.GALLERYDUPLICATION, true).commit();
        for (Object[] kind : kinds()) {
            File original = write((File) kind[1], (String) kind[4]);
            // A plain file is written in Common.folder under the backup folder's name. Every kind
            // must then fail to copy, keep its original even with gallery duplication on, and save
            // no row.
            write(Common.folder, ((File) kind[2]).getName());

            run((Class<? extends Service>) kind[0]);
            assertTrue(kind[0] + " keeps the original", original.exists());
            assertTrue(Repository.INSTANCE.findFile(original.getName(), original.getPath()).isEmpty());
        }
    }

    @Test
    public void imageAlreadyInBackupToastsAndIsTracked() throws IOException {
        File original = write(Common.whatsAppFolderImage, "a.jpg");
        // The same name already sits in the backup folder, so this covers the already-there path
        // rather than a fresh copy.
        write(Common.ImageBackupfolder, "a.jpg");

        run(BackupImagesService.class);

        // Even though nothing new is copied, the toast is shown and the source is still tracked
        // once.
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Repository.INSTANCE.findFile("a.jpg", original.getPath()).size());
    }

    @Test
    public void mediaScannerIsAskedOnlyWhenDataIsNotHidden() throws IOException {
        // With HIDEDATA never set, the image run must ask for no media scan. Setting it to false
        // makes the video run record one scanned path with type video/mp4.
        write(Common.whatsAppFolderImage, "a.jpg");
        run(BackupImagesService.class);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());

        preferences().edit().putBoolean(SharedPref.HIDEDATA, false).commit();
        write(Common.whatsAppFolderVideo, "a.mp4");
        run(BackupVideosService.class);
        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("video/mp4"));
    }

    @Test
    public void copyImageTellsCopiedAlreadyThereAndFailed() throws IOException {
        File folder = new File(Common.folder, "test");
        File source = write(Common.whatsAppFolderImage, "a.jpg");

        // copyImage returns 1 when it copied, 2 when the target already exists and 0 when it
        // failed. The "test" folder does not exist beforehand, so a result of 1 also shows the
        // folder gets created. The copied content is "a.jpg" because write() stores each name as
        // content.
        assertEquals(1, Common.copyImage(source, folder));
        assertEquals("a.jpg", org.apache.commons.io.FileUtils.readFileToString(new File(folder, "a.jpg"), "UTF-8"));
        assertEquals(2, Common.copyImage(source, folder));
        // A missing source returns 0 and must leave no empty target file behind.
        assertEquals(0, Common.copyImage(new File(Common.whatsAppFolderImage, "missing.jpg"), folder));
        assertFalse(new File(folder, "missing.jpg").exists());
    }
}

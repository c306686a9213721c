/*
 * Holds shared paths and file helpers. It defines the WhatsApp media folders under external
 * storage, a matching set of backup folders under "Recover Deleted Messages", and helpers that
 * classify a path by MIME type and copy a file into a folder. getMimType feeds isImageFile, and
 * copyImage reports its outcome as a small integer code.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class Common {
    public static final String PATH = "PATH";
    /**
     * Mutable static shared by every class that touches it; nothing in this class sets or reads
     * it.
     */
    public static int POSITION;

    private static final File whatsAppMedia = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
    public static final File whatsAppFolderImage = new File(whatsAppMedia, "WhatsApp Images");
    public static final File whatsAppFolderVideo = new File(whatsAppMedia, "WhatsApp Video");
    public static final File whatsAppFolderAudio = new File(whatsAppMedia, "WhatsApp Audio");
    public static final File whatsAppFolderVoice = new File(whatsAppMedia, "WhatsApp Voice Notes");
    public static final File whatsAppFolderDocs = new File(whatsAppMedia, "WhatsApp Documents");
    public static final File whatsAppFolderStatus = new File(whatsAppMedia, ".Statuses");

    public static final File folder = new File(Environment.getExternalStorageDirectory(), "Recover Deleted Messages");
    public static final File ImageBackupfolder = new File(folder, "Images");
    public static final File VideoBackupfolder = new File(folder, "Videos");
    public static final File AudiobackUpfolder = new File(folder, "Audio");
    public static final File Voicebackupfolder = new File(folder, "Voice Notes");
    public static final File Docbackupfolder = new File(folder, "Documents");
    public static final File Statusbackupfolder = new File(folder, "Status");

    public static String getMimType(String path) {
        // The extension is everything after the last dot, lowercased, so "IMG_1.JPG" gives "jpg".
        // With no dot, lastIndexOf returns -1 and the whole path becomes the extension.
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static boolean isImageFile(String path) {
        String mimeType = getMimType(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    /**
     * Returns 2 if a file of the same name already exists in folder, in which case nothing is
     * copied. Returns 1 after a successful copy and 0 if the copy threw an IOException. Only the
     * name is compared, so a different file with the same name counts as already present.
     */
    public static int copyImage(File file, File folder) {
        File copy = new File(folder, file.getName());
        if (copy.exists()) {
            return 2;
        }
        try {
            FileUtils.copyFile(file, copy);
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}

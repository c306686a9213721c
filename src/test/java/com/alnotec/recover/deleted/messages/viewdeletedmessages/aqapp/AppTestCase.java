/*
 * Gives each test an empty external storage folder through Robolectric, plus a helper that writes
 * files.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;

/** Gives every test the same, emptied external storage, where Common's folders stand. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final File storage = new File("target/external-storage").getAbsoluteFile();

    @Before
    public void setUpStorage() throws IOException {
        // Deleting first keeps files from an earlier test out of the next one. deleteDirectory
        // returns quietly if the folder is absent.
        FileUtils.deleteDirectory(storage);
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    /**
     * writeStringToFile creates missing parent folders. Each file's content is its own name, so
     * "a.jpg" holds the text a.jpg.
     */
    protected static File write(File folder, String name) throws IOException {
        File file = new File(folder, name);
        FileUtils.writeStringToFile(file, name, "UTF-8");
        return file;
    }
}

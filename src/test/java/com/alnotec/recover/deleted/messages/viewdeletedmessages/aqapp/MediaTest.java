/*
 * Opens MediaActivity with an integer type extra and checks the grid it builds from the backup
 * folders. Covers which items are listed, which parts of each item view are shown, the icon picked
 * for documents, and the intent started when an item is tapped. open() replaces both screen and
 * grid on each call, so every assertion applies to the latest screen. One test also follows a tap
 * into ImagePreviewActivity and deletes from there.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.media.ImagePreviewActivity;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.media.MediaActivity;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.media.VideoPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MediaTest extends AppTestCase {

    private MediaActivity screen;
    private RecyclerView grid;

    /**
     * The grid is taken as the first child of the content view. Idling the main looper lets work
     * posted during setup finish before items are read.
     */
    private void open(int type) {
        screen = Robolectric.buildActivity(MediaActivity.class,
                new Intent().putExtra(MediaActivity.TYPE, type)).setup().get();
        grid = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * throws for items off screen.
     */
    private View item(int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * getNextStartedActivity returns the recorded intent and removes it from the queue, or returns
     * null if the click started nothing.
     */
    private Intent tap(int position) {
        item(position).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void eachKindListsItsBackupFolder() throws IOException {
        write(Common.ImageBackupfolder, "a.jpg");
        write(Common.AudiobackUpfolder, "song.mp3");
        write(Common.Docbackupfolder, "a.pdf");
        write(Common.Statusbackupfolder, "s.jpg");
        write(Common.Statusbackupfolder, "s.mp4");

        // Type 1 lists the image folder: one item with the image shown and both the music layout
        // and play overlay hidden.
        open(1);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, item(0).findViewById(R.id.music_layout).getVisibility());
        assertEquals(View.GONE, item(0).findViewById(R.id.play_item).getVisibility());

        // Type 3 shows the music layout with the file name as text.
        open(3);
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.music_layout).getVisibility());
        assertEquals("song.mp3", ((TextView) item(0).findViewById(R.id.name)).getText().toString());

        // The status folder holds one .jpg and one .mp4. Types 6 and 7 each list a single item,
        // and only type 7's item shows the play overlay.
        open(6);
        assertEquals(1, grid.getAdapter().getItemCount());
        open(7);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.play_item).getVisibility());

        // With these files written, type 5 must show an empty grid.
        open(5);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void documentsShowPdfOrDocIcon() throws IOException {
        // The icon follows the extension: a.pdf gets the pdf drawable, and a.docx gets the other
        // one. The pdf is deleted before reopening so the grid holds only the .docx.
        write(Common.Docbackupfolder, "a.pdf");
        open(4);
        ImageView icon = item(0).findViewById(R.id.music_icon);
        assertEquals(R.drawable.ic_pdf_104818, shadowOf(icon.getDrawable()).getCreatedFromResId());

        new File(Common.Docbackupfolder, "a.pdf").delete();
        write(Common.Docbackupfolder, "a.docx");
        open(4);
        icon = item(0).findViewById(R.id.music_icon);
        assertEquals(R.drawable.ic_doc_a_104861, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOpensEachKind() throws IOException {
        File image = write(Common.ImageBackupfolder, "a.jpg");
        File video = write(Common.VideoBackupfolder, "a.mp4");
        write(Common.AudiobackUpfolder, "a.mp3");
        write(Common.Docbackupfolder, "a.pdf");

        open(1);
        Intent intent = tap(0);
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(image.getPath(), intent.getStringExtra(Common.PATH));
        // The Position extra carries the index of the tapped item.
        assertEquals(0, intent.getIntExtra("Position", -1));

        open(2);
        intent = tap(0);
        assertEquals(VideoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(video.getPath(), intent.getStringExtra(Common.PATH));
        // Building the video preview from this intent checks that it starts without throwing.
        Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup();

        open(3);
        // An audio tap starts a chooser. The wrapped intent must carry a content URI from the
        // app's provider authority and type audio/mpeg for a.mp3.
        Intent target = tap(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", target.getData().getScheme());
        assertEquals("com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.provider", target.getData().getAuthority());
        assertEquals("audio/mpeg", target.getType());

        open(4);
        intent = tap(0);
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        assertEquals("application/pdf", ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void deleteInImagePreviewRemovesFileAndRow() throws IOException {
        write(Common.ImageBackupfolder, "a.jpg");
        write(Common.ImageBackupfolder, "b.jpg");
        open(1);
        // The listing order is not asserted, so the file is read back from the intent rather than
        // assumed.
        int position = grid.getAdapter().getItemCount() - 1;
        Intent intent = tap(position);
        File file = new File(intent.getStringExtra(Common.PATH));

        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        // Menu item 0 deletes. The file must be gone and the preview finishing, and the still-open
        // MediaActivity grid must drop to one item without being reopened.
        shadowOf(preview).clickMenuItem(0);

        assertFalse(file.exists());
        assertTrue(preview.isFinishing());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, Common.ImageBackupfolder.list().length);
    }
}

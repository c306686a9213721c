/*
 * Full-screen preview of one image path taken from the intent, loaded with Glide, with a Delete
 * menu action. Choosing Delete removes the file, reports the intent's "Position" to a static
 * callback, then closes the screen. The callback must be registered through setDeleteInterface
 * before a delete is chosen.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.media;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Common;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.interfaces.DeleteInterface;
import com.bumptech.glide.Glide;

import java.io.File;

public class ImagePreviewActivity extends Activity {

    /**
     * Static, so it outlives any one activity and is shared by all instances; the last
     * registration wins.
     */
    private static DeleteInterface deleteInterface;

    public static void setDeleteInterface(DeleteInterface deleteInterface) {
        ImagePreviewActivity.deleteInterface = deleteInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra(Common.PATH)).into(imageView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Delete").setIcon(android.R.drawable.ic_menu_delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new File(getIntent().getStringExtra(Common.PATH)).delete();
        // Position falls back to -1 when the extra is missing, and the callback runs whether or
        // not File.delete succeeded.
        deleteInterface.onDelete(getIntent().getIntExtra("Position", -1));
        finish();
        return true;
    }
}

/*
 * Entry screen: on first creation it places the messenger fragment into the content area, and on
 * every creation it starts six backup services. Its options menu lists seven media kinds. Choosing
 * one opens MediaActivity with the item id as the type, which MediaActivity uses as a 1-based
 * index into its folder table, so the order of kinds here must match that table.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.fragments.MessengerFragment;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.media.MediaActivity;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupAudioService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupDocsService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupImagesService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupStatusService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupVideosService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupVoiceService;

public class MainActivity extends FragmentActivity {

    /**
     * Each entry is started in array order on every onCreate; startService on a service that is
     * already running delivers another start request rather than creating a second instance.
     */
    private static final Class<?>[] services = {BackupImagesService.class, BackupVideosService.class,
            BackupAudioService.class, BackupVoiceService.class, BackupDocsService.class, BackupStatusService.class};
    private static final String[] kinds = {"Images", "Videos", "Audio", "Documents", "Voice Notes",
            "Status Images", "Status Videos"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the fragment manager restores the existing fragment, so replacing
        // it again here would be redundant work.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(android.R.id.content, MessengerFragment.newInstance())
                    .commit();
        }
        for (Class<?> service : services) {
            startService(new Intent(this, service));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < kinds.length; i++) {
            // Item ids run from 1 to 7 (index plus one) and double as MediaActivity's type.
            // "Status Images" is 6 and "Status Videos" is 7, the two values MediaActivity filters
            // by extension.
            menu.add(Menu.NONE, i + 1, i, kinds[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra(MediaActivity.TYPE, item.getItemId());
        startActivity(intent);
        return true;
    }
}

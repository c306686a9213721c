/*
 * Shows the stored chat lines for one sender and one source label in a single scrolling list, with
 * a menu action that hands deletion to the adapter. onCreate reads the "text" and "pack" extras,
 * initialises the shared repository, then queries it for matching rows. The adapter is kept in a
 * field so the menu handler can reach the same list later.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.adapters.ChatAdapter;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database.Repository;

public class ChatActivity extends Activity {

    private ChatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("text");
        setTitle(name);
        // init is called on the singleton before findAll queries it on the next line.
        Repository.INSTANCE.init(this);
        adapter = new ChatAdapter(this, Repository.INSTANCE.findAll(name, getIntent().getStringExtra("pack")));
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Delete").setIcon(android.R.drawable.ic_menu_delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection lands here; onCreateOptionsMenu adds only the Delete item, so any
        // selection triggers adapter.delete().
        adapter.delete();
        return true;
    }
}

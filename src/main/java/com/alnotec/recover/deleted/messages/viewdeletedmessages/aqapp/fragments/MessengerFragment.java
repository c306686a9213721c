/*
 * Shows one row per contact name among the stored chat records whose pack is "Messenger", using
 * each name's last matching record as its preview. init() reloads the data from Repository and
 * installs a fresh MainAdapter. This happens on view creation, when a local "Msg" broadcast
 * arrives, after a delete, and through onDataChange. Tapping a row may first show an interstitial,
 * then opens ChatActivity with the name and pack. The delete icon asks for confirmation in a
 * dialog and then removes every stored record for that name and pack.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.ChatActivity;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.R;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.adapters.MainAdapter;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database.Repository;
import com.lw.internalmarkiting.LoadInterstitialAd;
import com.lw.internalmarkiting.OnAdCloseListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MessengerFragment extends Fragment implements MainAdapter.OnItemClick, DataChangeListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private View rootView;
    private Context context;
    /**
     * One representative record per distinct name; the positions the adapter passes back index
     * into this list.
     */
    private ArrayList<ChatModel> lastChatMessageList;
    /**
     * Every record for the Messenger pack, replaced on each loadList call.
     */
    private List<ChatModel> mainList;
    private RelativeLayout layoutNotFound;
    private LoadInterstitialAd loadInterstitialAd;

    public MessengerFragment() {
    }

    public static MessengerFragment newInstance() {
        MessengerFragment fragment = new MessengerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * While registered, reloads the list and refreshes empty-state visibility each time a "Msg"
     * local broadcast arrives.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            init();
            visibleList();
        }
    };

    /**
     * Shows the not-found layout instead of the list when there is nothing to display; expects
     * loadList to have set lastChatMessageList.
     */
    private void visibleList() {
        if (lastChatMessageList.size() == 0) {
            layoutNotFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            layoutNotFound.setVisibility(View.GONE);
        }
    }


    public void loadList() {
        try {
            mainList.clear();
            // clear() empties the previous list object before the reference moves to the new query
            // result.
            mainList = Repository.INSTANCE.findPackageAll("Messenger");
            HashSet<String> names = new HashSet<>();
            for (ChatModel model : mainList) {
                names.add(model.getName());
            }
            lastChatMessageList = new ArrayList<>();

            // HashSet iteration order is unspecified, so the on-screen row order does not follow
            // message order.
            for (String name : names) {
                ChatModel m = new ChatModel();
                m.setName(name.trim());
                // lastIndexOf relies on ChatModel.equals to match a probe that holds only the
                // trimmed name; with records [A, B, A2] where A and A2 equal the probe, index 2 is
                // picked. A miss gives -1, and the exception it causes is caught below, which
                // keeps the entries added so far.
                int index = mainList.lastIndexOf(m);
                lastChatMessageList.add(mainList.get(index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that the first clear() in loadList has a list to act on.
        mainList = new ArrayList<>();
        if (isAdded()) {
            this.context = getContext();
            loadInterstitialAd = LoadInterstitialAd.with(context, R.string.interstitial_ad);
            // Opens the shared database before any view setup queries it.
            Repository.INSTANCE.init(context);
            // onDestroy removes this registration.
            LocalBroadcastManager.getInstance(context).registerReceiver(onNotice, new IntentFilter("Msg"));

        }
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_whats_app, container, false);
        layoutNotFound = rootView.findViewById(R.id.not_found_layout);
        // init builds the layout manager from this.context, which onCreate set when the fragment
        // was added; the field is then replaced by the activity.
        init();
        if (isAdded()) {
            this.context = getActivity();
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void init() {
        loadList();
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {

        // Stays null only if loadList failed before it created the list.
        if (lastChatMessageList == null) {
            return;
        }

        if (lastChatMessageList.size() == 0) {
            layoutNotFound.setVisibility(View.VISIBLE);
        } else {
            layoutNotFound.setVisibility(View.GONE);

        }
        // Each reload installs a new adapter instead of updating the existing one.
        MainAdapter adapter = new MainAdapter(rootView.getContext(), lastChatMessageList, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(final int pos) {
        // Without an ad loader the chat opens at once; with one, opening waits until the ad is
        // closed.
        if (loadInterstitialAd != null) {
            loadInterstitialAd.showIntestinal(new OnAdCloseListener() {
                @Override
                public void onAdClosed() {
                    openMessenger(pos);
                }
            });
        } else {
            openMessenger(pos);
        }
    }

    private void openMessenger(int pos) {
        ChatModel m = lastChatMessageList.get(pos);
        Intent intent = new Intent(getContext(), ChatActivity.class);
        // The contact name travels under the key "text".
        intent.putExtra("text", m.getName());
        intent.putExtra("pack", m.getPack());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void OnItemDeleteClicked(final int pos) {
        AlertDialog.Builder builder;
        // The Material alert theme is only available from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        // The record is read now so the dialog can name it; pos is captured for the delete
        // button's handler.
        ChatModel m = lastChatMessageList.get(pos);
        builder.setTitle("Delete entry")
                .setMessage("Deleted Chat with '" + m.getName() + "'?")
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteChat(pos);
                        visibleList();
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    private void deleteChat(int pos) {
        ChatModel model = lastChatMessageList.get(pos);
        // Fetches every stored record for that name and pack, so the whole conversation is
        // removed, not just the preview row.
        List<ChatModel> list = Repository.INSTANCE.findAll(model.getName(), model.getPack());
        for (int i = 0; i < list.size(); i++) {
            ChatModel chatModel = list.get(i);
            Repository.INSTANCE.deleteTrack(chatModel);
        }
        mainList.clear();
        // Rebuilds both lists and the adapter from the database after the deletes.
        init();
        Toast.makeText(getContext(), model.getName() + "Chat deleted", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the "Msg" receiver registered in onCreate.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(onNotice);
    }

    @Override
    public void onDataChange() {
        init();
    }
}

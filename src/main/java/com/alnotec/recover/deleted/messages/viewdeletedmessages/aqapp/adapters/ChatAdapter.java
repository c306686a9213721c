/*
 * Shows a list of ChatModel messages as chat bubbles, using the Messenger bubble layout for pack
 * "Messenger" and the WhatsApp layout for every other pack. A long press marks a message selected
 * and reveals its selection view. delete() then removes every selected message from both
 * Repository and the list passed to the constructor. Bubble margins come from dimension resources
 * read once in the constructor, and only the last bubble gets a bottom margin. An interstitial ad
 * loader is also created together with the adapter.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.R;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database.Repository;
import com.lw.internalmarkiting.LoadInterstitialAd;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyChatHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Scratch field that onBindViewHolder overwrites with the model being bound each time.
     */
    private ChatModel chatModel;
    private List<ChatModel> chatList;
    /**
     * A template that each bind copies into a new LayoutParams, so no two bubbles share one params
     * instance.
     */
    private RelativeLayout.LayoutParams params;
    private boolean isMarking;
    public static final int TYPE_MESSENGER = 1;
    public static final int TYPE_WHATSAPP = 2;
    private int top;
    private int bottom;
    private int left;
    private LoadInterstitialAd loadInterstitialAd;
    public static final String MEDIA_KEY = "MEDIA_KEY";


    public ChatAdapter(Context context, List<ChatModel> chats) {

        this.context = context;
        this.chatList = chats;
        inflater = LayoutInflater.from(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        Resources resources = context.getResources();
        // getDimension returns pixels as a float, and the cast truncates them, so 7.5px becomes 7.
        top = (int) resources.getDimension(R.dimen.chat_bubble_top_margin);
        bottom = (int) resources.getDimension(R.dimen.chat_bubble_bottom_margin);
        left = (int) resources.getDimension(R.dimen.chat_bubble_left_margin);

        loadInterstitialAd = LoadInterstitialAd.with(context, R.string.interstitial_ad);
    }


    @Override
    public int getItemViewType(int position) {

        // Every pack except "Messenger", known or not, maps to TYPE_WHATSAPP. A null pack makes
        // the string switch throw NullPointerException.
        switch (chatList.get(position).getPack()) {
            case "Messenger":
                return TYPE_MESSENGER;
            case "WhatsApp":
                return TYPE_WHATSAPP;
            default:
                return TYPE_WHATSAPP;
        }
    }

    @NonNull
    @Override
    public MyChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_MESSENGER:

                view = inflater.inflate(R.layout.chat_item_messenger, parent, false);
                break;
            case TYPE_WHATSAPP:

                view = inflater.inflate(R.layout.chat_item, parent, false);
                break;
            default:
                view = inflater.inflate(R.layout.chat_item, parent, false);
                break;

        }


        return new MyChatHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyChatHolder holder, int position) {

        chatModel = chatList.get(position);
        holder.text.setText(chatModel.getText());

        // Visibility is set both ways on every bind, so a recycled holder does not keep another
        // row's selection mark.
        holder.viewSelected.setVisibility(chatModel.isSelected() ? View.VISIBLE : View.GONE);
        // With 5 messages, position 4 gets margins (left, top, 0, bottom) and positions 0 to 3 get
        // (left, top, 0, 0), which leaves space under the final bubble.
        if (position == chatList.size() - 1) {
            params.setMargins(left, top, 0, bottom);

        } else {
            params.setMargins(left, top, 0, 0);

        }
        holder.text.setLayoutParams(new RelativeLayout.LayoutParams(params));

    }

    /**
     * i advances only when the item is kept, because remove(i) shifts the next element into slot
     * i. For [a,b,c,d] with b and c selected, b goes at i=1, c moves into slot 1 and goes too,
     * leaving [a,d]. Each model is deleted through Repository before it leaves the list.
     */
    public void delete() {
        int i = 0;
        while (i < chatList.size()) {
            ChatModel model = chatList.get(i);
            if (model.isSelected()) {
                Repository.INSTANCE.deleteTrack(model);
                chatList.remove(i);
                continue;
            }
            i++;
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    class MyChatHolder extends RecyclerView.ViewHolder {

        TextView text;
        RelativeLayout mainLayout;
        View viewSelected;

        MyChatHolder(View view) {
            super(view);
            text = view.findViewById(R.id.message);
            viewSelected = view.findViewById(R.id.viewSelected);
            mainLayout = view.findViewById(R.id.mainLayout);
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // Nothing in this adapter clears a selection: a long press sets it, and only
                    // delete() takes the row away. Returning true consumes the press so the empty
                    // click listener below does not fire as well.
                    isMarking = true;
                    chatList.get(getAdapterPosition()).setSelected(true);
                    notifyItemChanged(getAdapterPosition());
                    return true;
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}

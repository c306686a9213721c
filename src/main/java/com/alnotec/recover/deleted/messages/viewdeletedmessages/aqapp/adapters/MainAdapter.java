/*
 * Lists conversations as rows showing a title, the latest text and a coloured circle holding an
 * initial, using the Messenger or WhatsApp row layout according to each model's pack. A tap
 * forwards the row position to the OnItemClick listener. A long press vibrates and reveals that
 * row's delete button, and tapping the button reports the position through OnItemDeleteClicked,
 * leaving the actual removal to the listener. The inflater and resources are taken from the parent
 * in onCreateViewHolder, which RecyclerView always calls before binding a new holder. clearList
 * empties the list shared with the caller.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.R;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyHolder> {

    private LayoutInflater inflater;
    private OnItemClick listener;
    public static final int TYPE_MESSENGER = 1;
    public static final int TYPE_WHATSAPP = 2;
    private Context context;
    private Resources resources;
    private List<ChatModel> list;
    /**
     * Circle colours cycle by position: with ten entries, position 12 takes colors[12 % 10] =
     * colors[2], which is color_3.
     */
    private int[] colors = {R.color.color_1, R.color.color_2,
            R.color.color_3, R.color.color_4,
            R.color.color_5, R.color.color_6,
            R.color.color_7, R.color.color_8,
            R.color.color_9, R.color.color_10,};

    public MainAdapter(Context con, List<ChatModel> lst, OnItemClick listener) {
        context = con;
        list = lst;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        switch (list.get(position).getPack()) {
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
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The context passed to the constructor is replaced by the parent's. resources, which
        // binding needs, is set only here.
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        View view;
        switch (viewType) {
            case TYPE_MESSENGER:
                view = inflater.inflate(R.layout.main_item_messenger, parent, false);
                break;
            case TYPE_WHATSAPP:
                view = inflater.inflate(R.layout.main_item, parent, false);
                break;
            default:
                view = inflater.inflate(R.layout.main_item, parent, false);
                break;

        }

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ChatModel model = list.get(position);
        // The name must be non-empty, because charAt(0) sits outside the try. If index 7 holds a
        // digit, as in "abcdefg1", the initial becomes "U". Names shorter than eight characters
        // throw StringIndexOutOfBoundsException inside the try, which is caught, so the first
        // character is kept.
        String letter = String.valueOf(model.getName().charAt(0));
        try {
            char first = model.getName().charAt(7);
            if (Character.isDigit(first)) {
                letter = "U";
            }
        } catch (Exception e) {
        }
        holder.name.setText(model.getName());
        holder.text.setText(model.getText());
        holder.firstLetter.setText(letter);
        // Hidden on every bind, so a delete button revealed by a long press does not move to
        // another row when its holder is recycled.
        holder.delete.setVisibility(View.GONE);

        // A new oval for each bind, so changing one row's colour never recolours a drawable that
        // other rows share.
        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(resources.getColor(colors[position % colors.length]));

        holder.icon.setBackgroundDrawable(gradientDrawable);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView name, text, firstLetter;
        ImageView delete;
        RelativeLayout icon;

        MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            text = itemView.findViewById(R.id.text);
            firstLetter = itemView.findViewById(R.id.first_letter);
            delete = itemView.findViewById(R.id.delete);
            icon = itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the holder's current adapter position. Removing the item and notifying
                    // the adapter are left to the listener.
                    listener.OnItemDeleteClicked(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The listener may be null for plain taps, in which case a tap does nothing.
            if (listener != null) {
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The button stays visible until the holder is rebound. Returning true consumes the
            // press, so onClick does not also fire. The vibration lasts 100 ms on both API paths.
            delete.setVisibility(View.VISIBLE);
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                vibrator.vibrate(100);
            }
            return true;
        }
    }

    /**
     * Clears the very list object given to the constructor, so the caller's list is emptied as
     * well, then redraws every row.
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();

    }

    /**
     * Positions come from getAdapterPosition and can be RecyclerView.NO_POSITION (-1) while a row
     * is being changed.
     */
    public interface OnItemClick {
        void onItemClicked(int pos);

        void OnItemDeleteClicked(int position);
    }
}

/*
 * Shows the files of a FileModel in a RecyclerView and opens a file when its row is tapped, with
 * the model's single type code deciding both the look and the action for every row. Types 1, 2, 6
 * and 7 show a Glide thumbnail, types 3 and 5 show a named audio row, and type 4 shows a named
 * document row with a PDF or generic icon. A tap on types 1 and 6 opens ImagePreviewActivity and
 * registers this adapter as its DeleteInterface. Types 2 and 7 open VideoPreviewActivity, and
 * audio and documents go through a system chooser. The adapter changes the FileModel's list in
 * place, and every tap writes the tapped position to Common.POSITION.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Common;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.FileModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.R;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.interfaces.DeleteInterface;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.media.ImagePreviewActivity;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.media.VideoPreviewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class Adapter extends RecyclerView.Adapter<Adapter.MyHolder> implements DeleteInterface {

    private LayoutInflater inflater;
    /**
     * The same FileModel object the caller passed in, so removals made by onDelete are visible to
     * the caller too.
     */
    private FileModel list;
    private Context context;

    public Adapter(Context cont, FileModel lt) {
        context = cont;
        list = lt;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.media_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        File file = list.files.get(position);
        // The type is read from the shared model, so all rows of one adapter take the same branch.
        if (list.type == 1 || list.type == 2 || list.type == 6 || list.type == 7) {
            holder.music_item.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);

            // Only names containing a dot, such as "a.jpg", are handed to Glide; a name like "abc"
            // starts no load.
            if (file.getName().contains(".")) {

                // A spinning ring fills the view while Glide decodes, and HIGH priority puts these
                // loads ahead of normal-priority requests.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(4f);
                circularProgressDrawable.setCenterRadius(50f);
                RequestOptions options = new RequestOptions().centerCrop().placeholder(circularProgressDrawable).priority(Priority.HIGH);
                Glide.with(context).load(file.getPath()).apply(options).into(holder.image);


            }
            // Any path that Common.isImageFile rejects gets the play overlay; accepted paths have
            // it hidden.
            if (Common.isImageFile(file.getPath())) {
                holder.play.setVisibility(View.GONE);

            } else {

                holder.play.setVisibility(View.VISIBLE);

            }
        } else if (list.type == 3 || 5 == list.type) {
            holder.play.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);

            holder.music_item.setVisibility(View.VISIBLE);
            holder.name.setText(file.getName());


        } else if (list.type == 4) {
            holder.play.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);

            // The match is case-sensitive, so "report.PDF" gets the generic document icon.
            if (file.getName().endsWith(".pdf")) {
                holder.music_icon.setImageResource(R.drawable.ic_pdf_104818);
            } else {
                holder.music_icon.setImageResource(R.drawable.ic_doc_a_104861);
            }
            holder.music_item.setVisibility(View.VISIBLE);
            holder.name.setText(file.getName());
        }

    }

    @Override
    public int getItemCount() {
        return list.files.size();
    }

    /**
     * Position -1 returns early. An out-of-range index throws IndexOutOfBoundsException, which the
     * empty catch swallows, leaving the list unchanged. notifyDataSetChanged rebinds every row
     * instead of animating a single removal.
     */
    @Override
    public void onDelete(int position) {
        try {
            Log.e("TAG", "DELEETE " + position);
            if (position == -1) return;
            list.files.remove(position);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        ImageView play;
        ImageView music_icon;
        LinearLayout music_item;
        TextView name;

        public MyHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            play = itemView.findViewById(R.id.play_item);
            music_item = itemView.findViewById(R.id.music_layout);
            music_item.setVisibility(View.GONE);
            name = itemView.findViewById(R.id.name);
            music_icon = itemView.findViewById(R.id.music_icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is stored globally before any activity starts, and image previews also
            // get it as the "Position" extra.
            Common.POSITION = getAdapterPosition();
            final File file = list.files.get(getAdapterPosition());
            if (list.type == 1 || 6 == list.type)
            {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                intent.putExtra(Common.PATH, file.getPath());
                intent.putExtra("Position", getAdapterPosition());
                // The adapter is registered through a static setter before the activity is
                // launched, so the preview has a DeleteInterface to reach onDelete.
                ImagePreviewActivity.setDeleteInterface(Adapter.this);
                context.startActivity(intent);
            } else if (2 == list.type || 7 == list.type)

            {
                Intent intent = new Intent(context, VideoPreviewActivity.class);
                intent.putExtra(Common.PATH, file.getPath());
                context.startActivity(intent);
            } else if (3 == list.type || 5 == list.type) {


                // The file is shared as a content URI from the FileProvider authority with a read
                // grant; getUriForFile throws IllegalArgumentException for files outside the
                // provider's configured paths. The MIME type is fixed at audio/mpeg whatever the
                // extension.
                Intent target = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(context, "com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.provider", file);
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                target.setDataAndType(uri, "audio/mpeg");
                Intent intent = Intent.createChooser(target, "Open File");
                // If no app can handle the chooser, the exception is dropped and the tap does
                // nothing.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            } else if (list.type == 4) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Log.e("TAG", " " + Common.getMimType(file.getPath()));
                intent.setDataAndType(Uri.fromFile(file), Common.getMimType(file.getPath()));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent chooser = Intent.createChooser(intent, "Open File");
                try {
                    context.startActivity(chooser);
                } catch (ActivityNotFoundException e) {

                }

            }
        }
    }
}

/*
 * Binds the frame thumbnails to the chooser's RecyclerView. Each holder forwards its item click to
 * a listener set at bind time. That listener stores the tapped position in
 * Utility.COLLAGE_POSITION and starts BackChangerActivity. The start intent carries no extras, so
 * the static field is the only way the position travels.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The frame grid: one thumbnail an item. A tap keeps the item's position in
 * Utility.COLLAGE_POSITION and opens the editor on that frame.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private final Context context;
    /**
     * Drawable ids, one per item; an item's position indexes into this array.
     */
    private final int[] thumbs;

    public RecyclerViewAdapter(Context context, int[] thumbs) {
        this.context = context;
        this.thumbs = thumbs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.thumb_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageResource(thumbs[position]);
        // Replaced on every bind. The position it gets is read from the holder at click time, and
        // this parameter shadows the bind argument.
        holder.listener = new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // Static, so it must be set before the activity starts and is shared by every
                // screen.
                Utility.COLLAGE_POSITION = position;
                context.startActivity(new Intent(context, BackChangerActivity.class));
            }
        };
    }

    @Override
    public int getItemCount() {
        return thumbs.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;
        ItemClickListener listener;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter's current position is used, so it stays right even when the holder was
            // bound at another one.
            listener.onClick(v, getAdapterPosition(), false);
        }
    }
}

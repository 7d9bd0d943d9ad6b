package app.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.item.SeriesItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import models.ChannelItem;

import sudan.streambox.R;

import java.util.ArrayList;

/**
 * Poster grid of SeriesItem (name, cover) or ChannelItem (name, icon) cells. A click on a cell
 * calls onItemClick and a cell that gains focus calls onItemFocus, both with the cell's position
 * at that moment. Each cell receives its own poster, so cancel() can drop the ones still loading.
 */
public final class SearchAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final ItemClickCallback listener;
    /** The bound cells, so cancel() can stop their poster loads. */
    public final ArrayList<PosterHolder> holders = new ArrayList<>();

    public SearchAdapter(Context context, ArrayList items, ItemClickCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PosterHolder posterHolder = (PosterHolder) holder;
        Object item = this.items.get(position);
        String image;
        if (item instanceof SeriesItem) {
            posterHolder.titleView.setText(((SeriesItem) item).name);
            image = ((SeriesItem) item).cover;
        } else {
            posterHolder.titleView.setText(((ChannelItem) item).name);
            image = ((ChannelItem) item).icon;
        }
        // The placeholder stays when the image is empty, missing or fails to load.
        posterHolder.posterView.setImageResource(R.drawable.ic_screen_placeholder);
        posterHolder.loading = Boolean.TRUE;
        Picasso.get().load(image == null || image.isEmpty() ? "null" : image).into(posterHolder);
        this.holders.add(posterHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_poster, parent, false);
        return new PosterHolder(view, this);
    }

    /**
     * Stops the image loads of this adapter: images that arrive later are dropped.
     */
    public final void cancel() {
        for (PosterHolder holder : this.holders) {
            holder.loading = Boolean.FALSE;
        }
        this.holders.clear();
    }

    /**
     * A poster cell; it is its own click and focus listener and the target of its poster load.
     */
    public static final class PosterHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnFocusChangeListener, Target {
        public final SearchAdapter adapter;
        public final ImageView posterView;
        public final TextView titleView;
        /** TRUE while the poster load is wanted; cancel() sets FALSE, so a late poster is dropped. */
        public Boolean loading = Boolean.FALSE;

        public PosterHolder(View itemView, SearchAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            this.posterView = itemView.findViewById(R.id.image_poster);
            this.titleView = itemView.findViewById(R.id.text_poster_title);
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public final void onClick(View v) {
            this.adapter.listener.onItemClick(getAdapterPosition());
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                this.adapter.listener.onItemFocus(getAdapterPosition());
            }
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap) {
            if (Boolean.TRUE.equals(this.loading)) {
                this.posterView.setImageBitmap(bitmap);
            }
            this.loading = Boolean.FALSE;
        }
    }
}

package cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.ItemClickCallback;
import app.ui.adapters.ResultPickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import models.ChannelItem;

import sudan.streambox.R;

import java.util.ArrayList;

/**
 * Card grid of ChannelItem (name and icon). The kind tells a ResultPickListener whether the
 * cards are live channels or movies; any other listener just gets onItemClick. Each card
 * receives its own icon, so cancel() can drop the ones still loading.
 */
public final class CardAdapter extends RecyclerView.Adapter {
    public static final int KIND_LIVE = 0, KIND_MOVIE = 1;
    public final ArrayList items;
    public final ItemClickCallback listener;
    public final int kind;
    /** The bound cards, so cancel() can stop their icon loads. */
    public final ArrayList<CardHolder> holders = new ArrayList<>();

    public CardAdapter(Context context, ArrayList items, ItemClickCallback listener) {
        this(context, items, listener, KIND_LIVE);
    }

    public CardAdapter(Context context, ArrayList items, ItemClickCallback listener, int kind) {
        this.items = items;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardHolder cardHolder = (CardHolder) holder;
        ChannelItem item = (ChannelItem) this.items.get(position);
        cardHolder.titleView.setText(item.name);
        // The placeholder stays when the icon is empty, missing or fails to load.
        cardHolder.iconView.setImageResource(R.drawable.ic_screen_placeholder);
        cardHolder.loading = Boolean.TRUE;
        Picasso.get().load(item.icon == null || item.icon.isEmpty() ? "null" : item.icon).into(cardHolder);
        this.holders.add(cardHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card, parent, false);
        return new CardHolder(view, this);
    }

    /**
     * Stops the image loads of this adapter: images that arrive later are dropped.
     */
    public final void cancel() {
        for (CardHolder holder : this.holders) {
            holder.loading = Boolean.FALSE;
        }
        this.holders.clear();
    }

    /**
     * Routes a click on the card at position.
     */
    public final void onCardClick(int position) {
        if (this.listener instanceof ResultPickListener) {
            if (this.kind == KIND_MOVIE) {
                ((ResultPickListener) this.listener).onMovieResultSelected(position);
            } else {
                ((ResultPickListener) this.listener).onLiveResultSelected(position);
            }
        } else {
            this.listener.onItemClick(position);
        }
    }

    /**
     * A card; it is its own click listener and the target of its icon load.
     */
    public static final class CardHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, Target {
        public final CardAdapter adapter;
        public final ImageView iconView;
        public final TextView titleView;
        /** TRUE while the icon load is wanted; cancel() sets FALSE, so a late icon is dropped. */
        public Boolean loading = Boolean.FALSE;

        public CardHolder(View itemView, CardAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            this.iconView = itemView.findViewById(R.id.image_card);
            this.titleView = itemView.findViewById(R.id.text_card_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            this.adapter.onCardClick(getAdapterPosition());
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap) {
            if (Boolean.TRUE.equals(this.loading)) {
                this.iconView.setImageBitmap(bitmap);
            }
            this.loading = Boolean.FALSE;
        }
    }
}

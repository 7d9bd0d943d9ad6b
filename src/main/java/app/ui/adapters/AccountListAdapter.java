/*
 * Binds one of three row layouts chosen by the fixed kind given at construction, not by the view
 * type, so every row of one adapter has the same layout and item class. onCreateViewHolder and
 * onBindViewHolder switch on the same kind, and each bound row gets a new ItemClickListener that
 * carries the adapter, the position and the holder.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import handlers.ActionHandler;

import models.DeviceItem;
import models.StreamItem;
import models.UserItem;

import sudan.streambox.R;

import java.util.ArrayList;

/**
 * Account lists, one row kind per adapter: 0 device accounts (DeviceItem), 3 single streams
 * (StreamItem), 4 saved users (UserItem). A row click goes to ItemClickListener with the same
 * kind as its action.
 */
public class AccountListAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps and reads the caller's list, so its items must match kind: DeviceItem for
     * 0, StreamItem for 3, UserItem for any other value, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    public final ArrayList items;
    public final ActionHandler listener;
    /**
     * Values other than 0 and 3 all get the user layout, not only 4; kind never changes after
     * construction.
     */
    public final int kind;

    public AccountListAdapter(Context context, ArrayList items, ActionHandler listener, int kind) {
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
        // The holder cast matches the class onCreateViewHolder returned for the same kind, which
        // holds only because kind is final.
        switch (this.kind) {
            case 0:
                RelativeItemViewHolder deviceHolder = (RelativeItemViewHolder) holder;
                deviceHolder.titleView.setText(((DeviceItem) this.items.get(position)).userName);
                // A listener is created on every bind, so a recycled row carries the position of
                // its latest bind rather than an older one.
                deviceHolder.container.setOnClickListener(
                        new ItemClickListener(this, position, deviceHolder, 0));
                break;
            case 3:
                ProfileViewHolder streamHolder = (ProfileViewHolder) holder;
                StreamItem stream = (StreamItem) this.items.get(position);
                streamHolder.nameView.setText(stream.title);
                streamHolder.subtitleView.setText(stream.url);
                streamHolder.container.setOnClickListener(
                        new ItemClickListener(this, position, streamHolder, 3));
                break;
            // Kind 4 and any other value end here, and the click action passed on is always 4, for
            // example kind 7 still reports 4.
            default:
                ListItemViewHolder userHolder = (ListItemViewHolder) holder;
                UserItem user = (UserItem) this.items.get(position);
                userHolder.titleView.setText(user.name);
                userHolder.subtitleView.setText(user.url);
                userHolder.detailView.setText(user.type);
                userHolder.container.setOnClickListener(
                        new ItemClickListener(this, position, userHolder, 4));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        switch (this.kind) {
            case 0:
                View deviceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_device, parent, false);
                return new RelativeItemViewHolder(deviceView);
            case 3:
                View streamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_single_stream, parent, false);
                return new ProfileViewHolder(streamView);
            default:
                View userView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user, parent, false);
                return new ListItemViewHolder(userView);
        }
    }
}

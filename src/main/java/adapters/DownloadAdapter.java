package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionClickListener;

import handlers.ActionHandler;

import com.squareup.picasso.Picasso;

import models.DownloadItem;

import sudan.streambox.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Finished downloads of DownloadActivity (DownloadItem: name and icon). The callback's host is
 * the DownloadActivity; a row click goes to ActionClickListener action 6.
 */
public final class DownloadAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final ActionHandler callback;

    public DownloadAdapter(Context context, ArrayList items, ActionHandler callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder downloadHolder = (DownloadViewHolder) holder;
        DownloadItem item = (DownloadItem) this.items.get(position);
        downloadHolder.titleView.setText(item.name);
        // The stored icon is a local file, opened by its file URI; an empty or missing icon is
        // passed as the literal "null", which shows the placeholder.
        Picasso.get().load(item.streamIcon == null || item.streamIcon.isEmpty() ? "null" : Uri.fromFile(new File(item.streamIcon)).toString())
                .placeholder(R.drawable.ic_screen_placeholder)
                .into(downloadHolder.iconView, null);
        downloadHolder.itemView.setOnClickListener(new ActionClickListener(this, 6, downloadHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download, parent, false);
        return new DownloadViewHolder(view);
    }
}

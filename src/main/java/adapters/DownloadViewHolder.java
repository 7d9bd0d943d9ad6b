/*
 * Holds the icon and title views of one download row, looked up once from the inflated
 * row_download view so that DownloadAdapter can bind them without searching the row again.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sudan.streambox.R;

/**
 * Download row views. ActionClickListener action 6 casts its data to this type.
 */
public final class DownloadViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;

    public DownloadViewHolder(View itemView) {
        super(itemView);
        this.iconView = itemView.findViewById(R.id.image_download);
        this.titleView = itemView.findViewById(R.id.text_download_title);
    }
}

package adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import sudan.streambox.R;

/**
 * Episode row views. ActionClickListener action 7 casts its data to this type.
 */
public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public EpisodeViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.text_episode_title);
    }
}

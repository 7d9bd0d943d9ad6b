package adapters;

import recycler.RecyclerHolder;

import android.view.View;
import android.widget.TextView;

import sudan.streambox.R;

/**
 * Episode row views. ActionClickListener action 7 casts its data to this type.
 */
public final class EpisodeViewHolder extends RecyclerHolder {
    public final TextView titleView;

    public EpisodeViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.text_episode_title);
    }
}

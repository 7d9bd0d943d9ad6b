package adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import sudan.streambox.R;

/**
 * Season row of recycler.SharedAdapter kind 11, with a marker shown under the selected season.
 * ActionClickListener action 11 casts its data to this type.
 */
public final class SeasonViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final View markerView;

    public SeasonViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.text_season);
        this.markerView = itemView.findViewById(R.id.view_season_selected);
    }
}

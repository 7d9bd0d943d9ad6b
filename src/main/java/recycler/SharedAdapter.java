package recycler;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.SeasonViewHolder;

import app.callbacks.ActionClickListener;
import app.callbacks.SeriesCallback;

import models.SeasonItem;

import sudan.streambox.R;

import java.util.ArrayList;

/**
 * The season list of DetailsSeriesActivity: extra holds the SeasonItem rows, listener is the
 * page's SeriesCallback, and the row at `selected` is highlighted. A row click goes to
 * ActionClickListener action 11. That class's actions 8, 10 and 14 also read dataList, extra and
 * listener of stream lists, which no screen builds; dataList stays null.
 */
public final class SharedAdapter extends RecyclerView.Adapter {
    public Object dataList;
    public final Object extra;
    public final Object listener;
    public int selected = 0;

    public SharedAdapter(ArrayList seasons, SeriesCallback listener) {
        this.extra = seasons;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList) this.extra).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeasonViewHolder seasonHolder = (SeasonViewHolder) holder;
        seasonHolder.titleView.setText(((SeasonItem) ((ArrayList) this.extra).get(position)).name);
        seasonHolder.markerView.setVisibility(position == this.selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ActionClickListener(this, 11, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        return new SeasonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_season, parent, false));
    }
}

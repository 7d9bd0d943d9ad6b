package recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemViewHolder;
import adapters.SeasonViewHolder;
import adapters.StreamViewHolder;

import app.callbacks.ActionClickListener;

import holders.CardViewHolder;

import models.SeasonItem;
import models.StreamItem;

import sudan.streambox.R;

import views.ViewInflater;

import java.util.ArrayList;

/**
 * One adapter for four row kinds; the kind also is the ActionClickListener action of its rows.
 * - 8: dataList holds StreamItem rows, extra is an adapters.ItemClickListener.
 * - 10: dataList holds StreamItem rows, extra is a listeners.PositionHandler.
 * - 11: extra holds SeasonItem rows, listener is an app.callbacks.SeriesCallback; the row at
 *   `selected` is highlighted.
 * - 14: extra holds StreamItem rows, listener is a listeners.PositionHandler.
 */
public final class SharedAdapter extends RecyclerAdapter {
    public final Context context;
    public final Object dataList;
    public final Object extra;
    public final Object listener;
    public final int kind;
    public int selected = 0;

    public SharedAdapter(Context context, Object dataList, Object extra, Object listener, int kind) {
        this.context = context;
        this.dataList = dataList;
        this.extra = extra;
        this.listener = listener;
        this.kind = kind;
    }

    /**
     * The list the rows come from: dataList in kinds 8 and 10, extra in kinds 11 and 14.
     */
    public final ArrayList rows() {
        switch (this.kind) {
            case 8:
            case 10:
                return (ArrayList) this.dataList;
            default:
                return (ArrayList) this.extra;
        }
    }

    @Override
    public final int getItemCount() {
        return rows().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder holder, int position) {
        switch (this.kind) {
            case 8:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.titleView.setText(((StreamItem) rows().get(position)).title);
                break;
            case 10:
                StreamViewHolder streamHolder = (StreamViewHolder) holder;
                streamHolder.titleView.setText(((StreamItem) rows().get(position)).title);
                break;
            case 11:
                SeasonViewHolder seasonHolder = (SeasonViewHolder) holder;
                seasonHolder.titleView.setText(((SeasonItem) rows().get(position)).name);
                seasonHolder.markerView.setVisibility(position == this.selected ? View.VISIBLE : View.GONE);
                break;
            default:
                CardViewHolder cardHolder = (CardViewHolder) holder;
                cardHolder.titleView.setText(((StreamItem) rows().get(position)).title);
                break;
        }
        holder.itemView.setOnClickListener(new ActionClickListener(this, this.kind, holder));
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        switch (this.kind) {
            case 8:
                return new ItemViewHolder(ViewInflater.inflate(parent, R.layout.row_stream, parent, false));
            case 10:
                return new StreamViewHolder(ViewInflater.inflate(parent, R.layout.row_stream, parent, false));
            case 11:
                return new SeasonViewHolder(ViewInflater.inflate(parent, R.layout.row_season, parent, false));
            default:
                return new CardViewHolder(ViewInflater.inflate(parent, R.layout.row_stream, parent, false));
        }
    }
}

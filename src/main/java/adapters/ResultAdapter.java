package adapters;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionClickListener;

import sudan.streambox.R;

import views.ViewInflater;

import java.util.List;

/**
 * Result rows (kind 9, ResultItem, listener a ResultClickListener) or entry rows (kind 13,
 * EntryItem, listener an EntryClickListener). A row click goes to ActionClickListener with the
 * kind as its action.
 */
public final class ResultAdapter extends RecyclerAdapter {
    public final Context context;
    public final List items;
    public final Object listener;
    public final int kind;

    public ResultAdapter(Context context, List items, Object listener, int kind) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder holder, int position) {
        holder.itemView.setOnClickListener(new ActionClickListener(this, this.kind, holder));
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_result, parent, false);
        switch (this.kind) {
            case 13:
                return new EntryViewHolder(view);
            default:
                return new ResultViewHolder(view);
        }
    }
}

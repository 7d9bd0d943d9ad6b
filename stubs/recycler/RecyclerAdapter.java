// Stand-in for androidx RecyclerView.Adapter<RecyclerView.ViewHolder> (renamed); e = notifyItemInserted.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapter {
    /** The RecyclerView this adapter is set on; set by RecyclerView.setAdapter. */
    public RecyclerView attachedView;

    public abstract int getItemCount();

    public abstract void onBindViewHolder(RecyclerHolder holder, int position);

    public abstract RecyclerHolder onCreateViewHolder(RecyclerView parent, int viewType);

    public long getItemId(int position) {
        return -1;
    }

    /** Rebuilds and rebinds all rows of the RecyclerView the adapter is on. */
    public final void notifyDataSetChanged() {
        if (attachedView != null) {
            attachedView.rebuildRows();
        }
    }

    /** = notifyItemInserted: creates and binds the row at position; the other rows stay. */
    public final void e(int position) {
        if (attachedView != null) {
            attachedView.insertRow(position);
        }
    }
}

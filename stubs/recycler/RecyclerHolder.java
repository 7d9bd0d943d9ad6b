// Stand-in for androidx RecyclerView.ViewHolder (renamed).
package recycler;

import android.view.View;

public abstract class RecyclerHolder {
    public final View itemView;
    /** The row index the RecyclerView bound this holder at; -1 before binding or once removed. */
    public int boundPosition = -1;

    public RecyclerHolder(View itemView) {
        this.itemView = itemView;
    }

    public final int getAdapterPosition() {
        return boundPosition;
    }
}

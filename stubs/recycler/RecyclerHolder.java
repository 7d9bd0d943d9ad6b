// Stand-in for androidx RecyclerView.ViewHolder (renamed).
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHolder {
    public final View itemView;

    public RecyclerHolder(View itemView) {
        this.itemView = itemView;
    }

    /** The row index of itemView in its RecyclerView; -1 before it is added or once removed. */
    public final int getAdapterPosition() {
        return itemView.getParent() instanceof RecyclerView
                ? ((RecyclerView) itemView.getParent()).indexOfChild(itemView) : -1;
    }
}

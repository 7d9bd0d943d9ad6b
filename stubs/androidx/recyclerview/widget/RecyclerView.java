// Stand-in for androidx.recyclerview.widget.RecyclerView with its nested Adapter and ViewHolder
// (androidx RecyclerView is not on Maven Central). Adapter has no type parameter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A list that really shows its rows: every item of the adapter becomes a child view, created
 * through the adapter's onCreateViewHolder and bound with onBindViewHolder, so tests can find and
 * click the rows. There is no recycling and no off-screen culling. Rows are laid out as a plain
 * LinearLayout in the layout manager's orientation; a grid's rows are stacked one per line.
 */
public class RecyclerView extends LinearLayout {
    public Adapter adapter;
    public final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    /** The bound holders, in row order; holders.get(i).itemView is child i. */
    public final ArrayList<ViewHolder> holders = new ArrayList<>();
    /** Set when rows change; the next layout then tells the scroll listeners, as androidx does. */
    public boolean rowsChanged;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Every layout manager is a LinearLayoutManager, whose orientation values are LinearLayout's. */
    public void setLayoutManager(LayoutManager layoutManager) {
        setOrientation(((LinearLayoutManager) layoutManager).orientation);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** The rows are not animated. */
    public void setItemAnimator(ItemAnimator itemAnimator) {
    }

    /**
     * Keeps the adapter, tells it which RecyclerView it is on and builds one row per item. A
     * previous adapter is detached and its rows removed.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null && this.adapter.attachedView == this) {
            this.adapter.attachedView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attachedView = this;
        }
        rebuildRows();
    }

    /** Removes every row and creates and binds one per adapter item (notifyDataSetChanged). */
    public void rebuildRows() {
        holders.clear();
        removeAllViews();
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int position = 0; position < count; position++) {
                addRow(position);
            }
        }
        rowsChanged();
    }

    /**
     * notifyItemInserted: creates and binds the row at position and moves the later rows one down;
     * the other rows stay. When the adapter has grown by more than that one row (the paging code
     * adds a whole page and reports only its last index), the missing rows are added at the end,
     * so every item still has its row.
     */
    public void insertRow(int position) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        if (holders.size() + 1 == count && position >= 0 && position <= holders.size()) {
            addRow(position);
        } else {
            for (int i = holders.size(); i < count; i++) {
                addRow(i);
            }
        }
        rowsChanged();
    }

    /** The row is added before it is bound, so getAdapterPosition already gives its index. */
    private void addRow(int position) {
        ViewHolder holder = adapter.onCreateViewHolder(this, 0);
        holders.add(position, holder);
        addView(holder.itemView, position);
        adapter.onBindViewHolder(holder, position);
    }

    private void rowsChanged() {
        rowsChanged = true;
        requestLayout();
    }

    /** Scrolls so the row at position is at the start of the list. */
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        if (getOrientation() == VERTICAL) {
            scrollTo(0, getChildAt(position).getTop() - getPaddingTop());
        } else {
            scrollTo(getChildAt(position).getLeft() - getPaddingLeft(), 0);
        }
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Tells every scroll listener that the list moved by (dx, dy). */
    public void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchScrolled(l - oldl, t - oldt);
    }

    /**
     * After a layout that follows a row change the listeners get onScrolled(0, 0), posted so it
     * runs after the code that changed the rows has finished.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (rowsChanged) {
            rowsChanged = false;
            if (!scrollListeners.isEmpty()) {
                new Handler(Looper.getMainLooper()).post(() -> dispatchScrolled(0, 0));
            }
        }
    }

    /** The height of all rows, so canScrollVertically tells whether more rows lie below. */
    @Override
    protected int computeVerticalScrollRange() {
        int count = getChildCount();
        if (getOrientation() != VERTICAL || count == 0) {
            return super.computeVerticalScrollRange();
        }
        return Math.max(getHeight(), getChildAt(count - 1).getBottom() + getPaddingBottom());
    }

    /** A list's items: creates and binds a row per item and tells the list when they change. */
    public abstract static class Adapter {
        /** The RecyclerView this adapter is set on; set by RecyclerView.setAdapter. */
        public RecyclerView attachedView;

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

        public long getItemId(int position) {
            return -1;
        }

        /** Rebuilds and rebinds all rows of the RecyclerView the adapter is on. */
        public final void notifyDataSetChanged() {
            if (attachedView != null) {
                attachedView.rebuildRows();
            }
        }

        /** Creates and binds the row at position; the other rows stay. */
        public final void notifyItemInserted(int position) {
            if (attachedView != null) {
                attachedView.insertRow(position);
            }
        }
    }

    /** One row: the view an adapter item is bound into. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The row index of itemView in its RecyclerView; -1 before it is added or once removed. */
        public final int getAdapterPosition() {
            return itemView.getParent() instanceof RecyclerView
                    ? ((RecyclerView) itemView.getParent()).indexOfChild(itemView) : -1;
        }
    }

    /** Base of the item animators; the stand-in does not animate. */
    public abstract static class ItemAnimator {
    }

    /** Base of the layout managers; only keeps the settings the list lays its rows out with. */
    public abstract static class LayoutManager {
    }

    /** Base of the app's paging listeners. */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}

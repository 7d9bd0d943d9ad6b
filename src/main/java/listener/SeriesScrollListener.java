package listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sudan.streambox.activity.SeriesActivity;

/**
 * Paging of the series grid. At the end of the grid the next page is loaded. The layout manager is
 * not needed for that.
 */
public final class SeriesScrollListener extends RecyclerView.OnScrollListener {
    public final SeriesActivity activity;

    public SeriesScrollListener(SeriesActivity activity, GridLayoutManager layoutManager, int type) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 1 asks whether the grid can still scroll down, i.e. whether the end is not reached yet.
        if (!recyclerView.canScrollVertically(1)
                && Boolean.FALSE.equals(this.activity.isLoading)
                && Boolean.FALSE.equals(this.activity.isLastPage)) {
            this.activity.isScrolling = Boolean.TRUE;
            this.activity.isLoading = Boolean.TRUE;
            this.activity.loadSeries();
        }
    }
}

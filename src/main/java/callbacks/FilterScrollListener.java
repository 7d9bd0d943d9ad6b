package callbacks;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sudan.streambox.activity.FilterActivity;
import sudan.streambox.activity.FilterPlaylistActivity;

/**
 * Paging of the item grid of FilterActivity (type 0) and FilterPlaylistActivity (type 1). At the
 * end of the grid the next page is fetched; the layout manager is not needed for that.
 */
public final class FilterScrollListener extends RecyclerView.OnScrollListener {
    public final int type;
    public final Object activity;

    public FilterScrollListener(Object activity, GridLayoutManager layoutManager, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 1 asks whether the grid can still scroll down, i.e. whether the end is not reached yet.
        if (recyclerView.canScrollVertically(1)) {
            return;
        }
        switch (this.type) {
            case 0: {
                FilterActivity filterActivity = (FilterActivity) this.activity;
                if (Boolean.FALSE.equals(filterActivity.isLoading) && Boolean.FALSE.equals(filterActivity.isLastPage)) {
                    filterActivity.isScrolling = Boolean.TRUE;
                    filterActivity.isLoading = Boolean.TRUE;
                    filterActivity.startFetchingUrl();
                }
                break;
            }
            default: {
                FilterPlaylistActivity playlistActivity = (FilterPlaylistActivity) this.activity;
                if (Boolean.FALSE.equals(playlistActivity.isLoading) && Boolean.FALSE.equals(playlistActivity.isLastPage)) {
                    playlistActivity.isScrolling = Boolean.TRUE;
                    playlistActivity.isLoading = Boolean.TRUE;
                    playlistActivity.startFetchingUrl();
                }
                break;
            }
        }
    }
}

package callbacks;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sudan.streambox.activity.FilterActivity;
import sudan.streambox.activity.FilterPlaylistActivity;

/**
 * Paging of the item grid of FilterActivity (type 0) and FilterPlaylistActivity (type 1). On the
 * screens, isLogged means the last page was reached, isFromLogin that pages are appended and
 * isFirst that a page is loading. At the end of the grid the next page is fetched; the layout
 * manager is not needed for that.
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
                if (Boolean.FALSE.equals(filterActivity.isFirst) && Boolean.FALSE.equals(filterActivity.isLogged)) {
                    filterActivity.isFromLogin = Boolean.TRUE;
                    filterActivity.isFirst = Boolean.TRUE;
                    filterActivity.startFetchingUrl();
                }
                break;
            }
            default: {
                FilterPlaylistActivity playlistActivity = (FilterPlaylistActivity) this.activity;
                if (Boolean.FALSE.equals(playlistActivity.isFirst) && Boolean.FALSE.equals(playlistActivity.isLogged)) {
                    playlistActivity.isFromLogin = Boolean.TRUE;
                    playlistActivity.isFirst = Boolean.TRUE;
                    playlistActivity.startFetchingUrl();
                }
                break;
            }
        }
    }
}

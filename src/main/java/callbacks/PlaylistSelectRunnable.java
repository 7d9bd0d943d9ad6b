package callbacks;

import sudan.streambox.activity.FilterPlaylistActivity;

/**
 * Posted by FilterPlaylistActivity.selectCategory. Type 1 resets the paging flags and loads page
 * 1 of the selected group; type 0 selects the group at position.
 */
public final class PlaylistSelectRunnable implements Runnable {
    public final int type;
    public final int position;
    public final FilterPlaylistActivity activity;

    public PlaylistSelectRunnable(FilterPlaylistActivity activity, int position, int type) {
        this.type = type;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                Boolean off = Boolean.FALSE;
                this.activity.isLastPage = off;
                this.activity.isScrolling = off;
                this.activity.isLoading = off;
                this.activity.pageIndex = 1;
                this.activity.startFetchingUrl();
                break;
            default:
                this.activity.selectCategory(this.position);
                break;
        }
    }
}

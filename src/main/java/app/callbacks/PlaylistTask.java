/*
 * Runnable for MoviePlaylistActivity that branches on its type code: type 0 runs a SeriesLoader
 * with ScreenCallbacks type 16, type 1 re-selects the current category, and any other type resets
 * paging and starts loading the selected category. The reset path matches the default branch of
 * MovieActivityTask but skips the favorite and recent classification.
 */
package app.callbacks;


import provider.ProviderApi;
import app.task.SeriesLoader;
import models.CategoryItem;
import sudan.streambox.activity.MoviePlaylistActivity;
import utils.FileUtils;

public final class PlaylistTask implements Runnable {
    public final int type;
    public final MoviePlaylistActivity activity;

    public PlaylistTask(MoviePlaylistActivity moviePlaylistActivity, int type) {
        this.type = type;
        this.activity = moviePlaylistActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        MoviePlaylistActivity moviePlaylistActivity = this.activity;
        switch (type) {
            case 0:
                int mode = MoviePlaylistActivity.mode;
                new SeriesLoader(moviePlaylistActivity, 5, new ScreenCallbacks(16, moviePlaylistActivity)).execute(new String[0]);
                return;
            case 1:
                moviePlaylistActivity.selectCategory(moviePlaylistActivity.selectedCategory);
                return;
            default:
                // Items and paging flags are reset before either loading path, so whichever path
                // runs next starts from page 1 with an empty list and no stale last-page or
                // loading flag.
                if (!moviePlaylistActivity.items.isEmpty()) {
                    moviePlaylistActivity.items.clear();
                }
                Boolean off = Boolean.FALSE;
                moviePlaylistActivity.isLastPage = off;
                moviePlaylistActivity.isScrolling = off;
                moviePlaylistActivity.isLoading = off;
                moviePlaylistActivity.page = 1;
                // Restricted categories go through the dialog before loading
                if (FileUtils.isRestricted(((CategoryItem) moviePlaylistActivity.categories.get(moviePlaylistActivity.selectedCategory)).name)) {
                    new ProviderApi(moviePlaylistActivity, moviePlaylistActivity.selectedCategory, new PlaylistCallbacks(moviePlaylistActivity, 5));
                    return;
                } else {
                    moviePlaylistActivity.loadItems();
                    return;
                }
        }
    }
}

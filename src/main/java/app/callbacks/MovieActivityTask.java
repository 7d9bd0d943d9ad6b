/*
 * Runnable that acts on a MovieActivity category choice and branches on the type code given at
 * construction. Type 0 hands the position to selectCategory. Every other type clears the item
 * list, classifies the tapped category, resets paging and then either builds a ProviderApi with
 * MovieCallbacks type 5 or calls loadItems directly. It reads and writes the activity's public
 * fields, so it should run on the thread that owns that activity.
 */
package app.callbacks;

import provider.ProviderApi;
import models.CategoryItem;
import sudan.streambox.R;
import sudan.streambox.activity.MovieActivity;
import utils.FileUtils;

public final class MovieActivityTask implements Runnable {
    public final int type;
    public final MovieActivity activity;
    public final int position;

    public MovieActivityTask(MovieActivity movieActivity, int position, int type) {
        this.type = type;
        this.activity = movieActivity;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        int position = this.position;
        MovieActivity movieActivity = this.activity;
        switch (type) {
            case 0:
                int mode = MovieActivity.mode;
                movieActivity.selectCategory(position);
                return;
            default:
                if (!movieActivity.items.isEmpty()) {
                    movieActivity.items.clear();
                }
                // categoryType becomes 1 only when the name matches the favorite string and the id
                // is "01", 2 when the name matches the recent string and the id is "02", and 0
                // otherwise; a category named like favorite but with id "05" gets 0.
                boolean isFavorite = ((CategoryItem) movieActivity.categories.get(position)).name.equals(movieActivity.getString(R.string.favorite));
                String categoryId = ((CategoryItem) movieActivity.categories.get(position)).id;
                if (isFavorite && categoryId.equals("01")) {
                    movieActivity.categoryType = 1;
                } else if (((CategoryItem) movieActivity.categories.get(position)).name.equals(movieActivity.getString(R.string.recent)) && categoryId.equals("02")) {
                    movieActivity.categoryType = 2;
                } else {
                    movieActivity.categoryType = 0;
                }
                // All three flags share one Boolean.FALSE and page returns to 1 before either
                // loading path runs, so the load starts from the first page with an empty list.
                Boolean off = Boolean.FALSE;
                movieActivity.isLastPage = off;
                movieActivity.isScrolling = off;
                movieActivity.isLoading = off;
                movieActivity.page = 1;
                // Restricted categories go through the dialog before loading
                if (FileUtils.isRestricted(((CategoryItem) movieActivity.categories.get(movieActivity.selectedCategory)).name)) {
                    new ProviderApi(movieActivity, movieActivity.selectedCategory, new MovieCallbacks(movieActivity, 5));
                    return;
                } else {
                    movieActivity.loadItems();
                    return;
                }
        }
    }
}

/*
 * Acts on one series category position in SeriesActivity. Type 0 only calls selectSeries for it.
 * Any other type clears the episodes, resets paging, picks the sort mode and loads series, either
 * directly or through a ProviderApi request.
 */
package app.callbacks;

import provider.ProviderApi;
import models.CategoryItem;
import utils.FileUtils;
import sudan.streambox.R;
import sudan.streambox.activity.SeriesActivity;

public final class SeriesIndexTask implements Runnable {
    public final int type;
    public final SeriesActivity activity;
    public final int position;

    public SeriesIndexTask(SeriesActivity seriesActivity, int position, int type) {
        this.type = type;
        this.activity = seriesActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                int i = SeriesActivity.DEFAULT_CODE;
                this.activity.selectSeries(this.position);
                break;
            default:
                if (!this.activity.episodes.isEmpty()) {
                    this.activity.episodes.clear();
                }
                // Sort mode is 1 for the favourites entry and 2 for the recent entry, each matched
                // by both its localized name and its id ("01" or "02"); every other category gets
                // 0.
                if (((CategoryItem) this.activity.items.get(this.position)).name.equals(this.activity.getString(R.string.favorite)) && ((CategoryItem) this.activity.items.get(this.position)).id.equals("01")) {
                    this.activity.sortType = 1;
                } else {
                    if (((CategoryItem) this.activity.items.get(this.position)).name.equals(this.activity.getString(R.string.recent)) && ((CategoryItem) this.activity.items.get(this.position)).id.equals("02")) {
                        this.activity.sortType = 2;
                    } else {
                        this.activity.sortType = 0;
                    }
                }
                // Paging restarts at page 1 with all three flags cleared, so the next load starts
                // from a clean state.
                this.activity.isLastPage = false;
                this.activity.isScrolling = false;
                this.activity.isLoading = false;
                this.activity.page = 1;
                // The check reads the category at selectedIndex; a restricted name goes through
                // ProviderApi with a SeriesEventListener of type 4, whose reload callback calls
                // loadSeries.
                if (FileUtils.isRestricted(((CategoryItem) this.activity.items.get(this.activity.selectedIndex)).name)) {
                    new ProviderApi(this.activity, this.activity.selectedIndex, new SeriesEventListener(this.activity, 4));
                } else {
                    this.activity.loadSeries();
                }
                break;
        }
    }
}

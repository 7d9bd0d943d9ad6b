/*
 * Callback object for SeriesActivity whose methods all act on that activity. A reload calls
 * loadSeries and a clicked result opens DetailsSeriesActivity. The two selection callbacks each
 * post a zero-delay task that calls selectSeries, so the selection runs after the current callback
 * returns.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;

import app.dialogs.SeasonListener;
import app.dialogs.StatusListener;
import app.item.SeriesItem;
import app.ui.adapters.ItemClickCallback;
import app.ui.adapters.OnItemSelectListener;
import sudan.streambox.activity.DetailsSeriesActivity;
import sudan.streambox.activity.SeriesActivity;

public final class SeriesEventListener implements StatusListener, OnItemSelectListener, SeasonListener, ItemClickCallback {
    public final int type;
    public final SeriesActivity activity;

    public SeriesEventListener(SeriesActivity seriesActivity, int type) {
        this.type = type;
        this.activity = seriesActivity;
    }

    @Override
    public final void onReloadRequested() {
        switch (this.type) {
            default:
                int i = SeriesActivity.DEFAULT_CODE;
                this.activity.loadSeries();
                break;
        }
    }

    @Override
    public final void onSeriesResultSelected(int i) {
        int i2 = SeriesActivity.DEFAULT_CODE;
        Intent intent = new Intent(this.activity, DetailsSeriesActivity.class);
        // The position indexes activity.episodes, whose entries are read as SeriesItem for the
        // four extras.
        intent.putExtra("series_id", ((SeriesItem) this.activity.episodes.get(i)).id);
        intent.putExtra("series_name", ((SeriesItem) this.activity.episodes.get(i)).name);
        intent.putExtra("series_rating", ((SeriesItem) this.activity.episodes.get(i)).rating);
        intent.putExtra("series_cover", ((SeriesItem) this.activity.episodes.get(i)).cover);
        this.activity.startActivity(intent);
    }

    @Override
    public final void onDelayedLoad() {
        int i = SeriesActivity.DEFAULT_CODE;
        // SeriesDelayedTask type 1 reads selectedIndex when it runs, while onItemSelected carries
        // the chosen position through SeriesIndexTask type 0.
        new Handler().postDelayed(new SeriesDelayedTask(this.activity, 1), 0);
    }

    @Override
    public final void onItemSelected(int i) {
        int i2 = SeriesActivity.DEFAULT_CODE;
        new Handler().postDelayed(new SeriesIndexTask(this.activity, i, 0), 0);
    }
}
